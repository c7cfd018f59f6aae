/*
 * Declares one method that injects dependencies into a supplied
 * PropertyRechargeRecordQueryActivity instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyRechargeRecordQueryActivity_GeneratedInjector {
  void injectPropertyRechargeRecordQueryActivity(
      PropertyRechargeRecordQueryActivity propertyRechargeRecordQueryActivity);
}
