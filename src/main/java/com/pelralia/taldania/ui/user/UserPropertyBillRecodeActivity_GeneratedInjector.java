/*
 * Declares one method that injects dependencies into UserPropertyBillRecodeActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserPropertyBillRecodeActivity_GeneratedInjector {
  void injectUserPropertyBillRecodeActivity(
      UserPropertyBillRecodeActivity userPropertyBillRecodeActivity);
}
