/*
 * Declares the hook through which Hilt injects a UserNameLoginFragment's members.
 */
package com.pelralia.taldania.ui.account;

public interface UserNameLoginFragment_GeneratedInjector {
  void injectUserNameLoginFragment(UserNameLoginFragment userNameLoginFragment);
}
