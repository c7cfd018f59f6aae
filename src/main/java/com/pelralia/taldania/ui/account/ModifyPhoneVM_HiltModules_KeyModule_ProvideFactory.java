/*
 * Supplies the ModifyPhoneVM key string through Dagger's Factory interface, taking it from
 * ModifyPhoneVM_HiltModules.KeyModule.provide and failing at once if that returns null; the
 * factory holds no state, so one shared instance serves every caller.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays building the single instance until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModifyPhoneVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory();
  }
}
