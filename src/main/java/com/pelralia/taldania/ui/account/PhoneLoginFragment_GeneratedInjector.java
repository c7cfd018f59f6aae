/*
 * Declares the hook through which Hilt injects a PhoneLoginFragment's members.
 */
package com.pelralia.taldania.ui.account;

public interface PhoneLoginFragment_GeneratedInjector {
  void injectPhoneLoginFragment(PhoneLoginFragment phoneLoginFragment);
}
