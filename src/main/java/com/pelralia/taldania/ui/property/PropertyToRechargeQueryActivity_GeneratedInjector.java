/*
 * Declares one method that injects dependencies into a supplied PropertyToRechargeQueryActivity
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyToRechargeQueryActivity_GeneratedInjector {
  void injectPropertyToRechargeQueryActivity(
      PropertyToRechargeQueryActivity propertyToRechargeQueryActivity);
}
