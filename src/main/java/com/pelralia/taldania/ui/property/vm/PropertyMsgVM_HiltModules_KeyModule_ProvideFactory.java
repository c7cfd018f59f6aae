/*
 * Provides the PropertyMsgVM key string as a Dagger Factory; the static provide calls
 * KeyModule.provide and throws through Preconditions on null, and get just delegates to it.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyMsgVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyMsgVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyMsgVM_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless instance, created on the first create().
   */
  private static final class InstanceHolder {
    private static final PropertyMsgVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyMsgVM_HiltModules_KeyModule_ProvideFactory();
  }
}
