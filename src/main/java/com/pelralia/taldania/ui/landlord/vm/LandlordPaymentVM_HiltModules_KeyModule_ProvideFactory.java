/*
 * Wraps KeyModule.provide in a Dagger Factory of String; create always returns the same instance,
 * and provide uses checkNotNullFromProvides to fail if the module returns null.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordPaymentVM_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation builds INSTANCE once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
