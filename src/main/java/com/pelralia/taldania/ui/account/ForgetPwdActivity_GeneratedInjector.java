/*
 * Declares the hook that injects dependencies into a ForgetPwdActivity instance.
 */
package com.pelralia.taldania.ui.account;

public interface ForgetPwdActivity_GeneratedInjector {
  void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity);
}
