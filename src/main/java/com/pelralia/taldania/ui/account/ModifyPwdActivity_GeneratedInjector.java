/*
 * Declares the hook through which Hilt injects a ModifyPwdActivity's members.
 */
package com.pelralia.taldania.ui.account;

public interface ModifyPwdActivity_GeneratedInjector {
  void injectModifyPwdActivity(ModifyPwdActivity modifyPwdActivity);
}
