/*
 * Declares one method that injects dependencies into a supplied PropertyHistoryHouseHoldActivity
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyHistoryHouseHoldActivity_GeneratedInjector {
  void injectPropertyHistoryHouseHoldActivity(
      PropertyHistoryHouseHoldActivity propertyHistoryHouseHoldActivity);
}
