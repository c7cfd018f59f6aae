/*
 * Declares one method that injects dependencies into a supplied PropertyModifyHouseHoldActivity
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyModifyHouseHoldActivity_GeneratedInjector {
  void injectPropertyModifyHouseHoldActivity(
      PropertyModifyHouseHoldActivity propertyModifyHouseHoldActivity);
}
