/*
 * Factory of String backed by KeyModule.provide; create returns one shared instance, and provide
 * routes the value through checkNotNullFromProvides so a null result fails.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordElecBillListVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built singleton: class initialisation runs once, on first access.
   */
  private static final class InstanceHolder {
    private static final LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
