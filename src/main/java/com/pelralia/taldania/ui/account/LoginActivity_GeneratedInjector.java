/*
 * Declares the hook that injects dependencies into a LoginActivity instance.
 */
package com.pelralia.taldania.ui.account;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
