/*
 * Hands the PowerVM key string to Dagger as a Factory; get and the static provide both route
 * through KeyModule.provide, with Preconditions rejecting a null result.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PowerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PowerVM_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization creates the one shared instance on the first create() call.
   */
  private static final class InstanceHolder {
    private static final PowerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PowerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
