/*
 * Exposes GatewayListVM's key string as a Factory of String through one shared instance.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GatewayListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GatewayListVM_HiltModules_KeyModule_ProvideFactory create() {
    // Lazily creates that instance on first call through the holder class, then reuses it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(GatewayListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GatewayListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new GatewayListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
