/*
 * Exposes the key string from HelpListVM_HiltModules.KeyModule as a Dagger Factory<String>, served
 * through one shared instance that holds no state.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpListVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on the first call, so the single instance is created lazily
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HelpListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HelpListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
