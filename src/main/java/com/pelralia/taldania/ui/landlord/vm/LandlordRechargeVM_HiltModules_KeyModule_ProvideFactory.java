/*
 * Exposes to Dagger the class-name String from LandlordRechargeVM_HiltModules.KeyModule. The value
 * passes through checkNotNullFromProvides, which throws if it is null, and one shared factory
 * instance serves all callers.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * No fields are held, so a single lazily created instance is returned to every caller.
   */
  public static LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordRechargeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
