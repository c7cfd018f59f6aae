/*
 * Declares one method that injects dependencies into UserApplyRefundRecordActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserApplyRefundRecordActivity_GeneratedInjector {
  void injectUserApplyRefundRecordActivity(
      UserApplyRefundRecordActivity userApplyRefundRecordActivity);
}
