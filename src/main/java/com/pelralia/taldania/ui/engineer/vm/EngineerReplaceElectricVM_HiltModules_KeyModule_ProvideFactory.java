/*
 * Exposes the key string from EngineerReplaceElectricVM's KeyModule as a Dagger Factory. create
 * always returns one shared instance from a holder class. provide calls the module and fails if it
 * returns null, so get never yields null.
 */
package com.pelralia.taldania.ui.engineer.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EngineerReplaceElectricVM_HiltModules.KeyModule.provide());
  }

  /**
   * Nested holder defers building the shared instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory();
  }
}
