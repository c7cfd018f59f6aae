/*
 * Exposes the LogoggActionVM key string as a Dagger Factory. The holder class creates one
 * stateless instance lazily when create() is first called, and provide() throws if the module ever
 * returns null.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoggActionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogoggActionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LogoggActionVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LogoggActionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoggActionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
