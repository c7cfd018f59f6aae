/*
 * Declares the hook through which Hilt injects a WxLoginBindPhoneActivity's members.
 */
package com.pelralia.taldania.ui.account;

public interface WxLoginBindPhoneActivity_GeneratedInjector {
  void injectWxLoginBindPhoneActivity(WxLoginBindPhoneActivity wxLoginBindPhoneActivity);
}
