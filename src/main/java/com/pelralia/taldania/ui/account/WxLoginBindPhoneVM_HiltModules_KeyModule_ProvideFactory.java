/*
 * Supplies the WxLoginBindPhoneVM key string through Dagger's Factory interface, taking it from
 * WxLoginBindPhoneVM_HiltModules.KeyModule.provide and failing at once if that is null; the
 * factory holds no state, so one instance is shared.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays building the single instance until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WxLoginBindPhoneVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory();
  }
}
