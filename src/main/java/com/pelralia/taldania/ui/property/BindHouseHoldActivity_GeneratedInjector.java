/*
 * Declares one method that injects dependencies into a given BindHouseHoldActivity.
 */
package com.pelralia.taldania.ui.property;

public interface BindHouseHoldActivity_GeneratedInjector {
  void injectBindHouseHoldActivity(BindHouseHoldActivity bindHouseHoldActivity);
}
