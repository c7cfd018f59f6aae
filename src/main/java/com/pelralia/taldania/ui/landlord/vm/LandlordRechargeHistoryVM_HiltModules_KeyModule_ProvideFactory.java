/*
 * Gives Dagger the String key that LandlordRechargeHistoryVM_HiltModules.KeyModule contributes,
 * and reads it through a non-null check; get() and the static provide() both return that same
 * checked value.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordRechargeHistoryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder, and so the single stateless instance, on the first create()
   * call; every later call returns that same object.
   */
  private static final class InstanceHolder {
    private static final LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
