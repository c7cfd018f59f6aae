/*
 * Declares the hook that injects dependencies into a ModifyPhoneActivity instance.
 */
package com.pelralia.taldania.ui.account;

public interface ModifyPhoneActivity_GeneratedInjector {
  void injectModifyPhoneActivity(ModifyPhoneActivity modifyPhoneActivity);
}
