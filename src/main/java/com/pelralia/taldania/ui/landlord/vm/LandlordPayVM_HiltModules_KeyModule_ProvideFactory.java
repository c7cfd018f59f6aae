/*
 * Dagger Factory of String backed by KeyModule.provide; create hands out a single shared instance,
 * and provide fails through checkNotNullFromProvides on a null result.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordPayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordPayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordPayVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built once, on first access from create.
   */
  private static final class InstanceHolder {
    private static final LandlordPayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordPayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
