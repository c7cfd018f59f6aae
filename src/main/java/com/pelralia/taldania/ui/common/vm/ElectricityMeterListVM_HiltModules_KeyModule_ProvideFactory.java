/*
 * Serves ElectricityMeterListVM's key string through one shared Factory instance created on
 * demand.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory create() {
    // The same instance is returned on every call. InstanceHolder is initialised once, on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module method yields null, instead of adding a null key.
    return Preconditions.checkNotNullFromProvides(ElectricityMeterListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
