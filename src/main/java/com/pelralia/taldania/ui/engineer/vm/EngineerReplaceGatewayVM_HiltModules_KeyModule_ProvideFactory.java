/*
 * A Dagger Factory that supplies the EngineerReplaceGatewayVM key string from KeyModule.provide,
 * handing out one shared factory instance.
 */
package com.pelralia.taldania.ui.engineer.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the provider method returned null, this would throw instead of passing null on; here it
    // always returns a constant.
    return Preconditions.checkNotNullFromProvides(EngineerReplaceGatewayVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, so the single instance is
   * built lazily and without locks.
   */
  private static final class InstanceHolder {
    private static final EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
