/*
 * Factory<String> for the PropertyManualPayVM key; get and the static provide both return
 * KeyModule.provide's name, checked by Preconditions to be non-null.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyManualPayVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class delays building the single instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
