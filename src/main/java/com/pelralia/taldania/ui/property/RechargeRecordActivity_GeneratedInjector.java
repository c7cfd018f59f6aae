/*
 * Declares one method that injects dependencies into a given RechargeRecordActivity.
 */
package com.pelralia.taldania.ui.property;

public interface RechargeRecordActivity_GeneratedInjector {
  void injectRechargeRecordActivity(RechargeRecordActivity rechargeRecordActivity);
}
