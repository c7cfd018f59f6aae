/*
 * Declares the hook through which Hilt injects a RegisterActivity's members.
 */
package com.pelralia.taldania.ui.account;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
