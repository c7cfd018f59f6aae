/*
 * Dagger Factory<String> that yields the PropertyRechargeRecordVM key; get calls the static
 * provide, which passes KeyModule.provide's result through a Preconditions check that throws on
 * null.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyRechargeRecordVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the shared instance is created once, the first time create() runs.
   */
  private static final class InstanceHolder {
    private static final PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory();
  }
}
