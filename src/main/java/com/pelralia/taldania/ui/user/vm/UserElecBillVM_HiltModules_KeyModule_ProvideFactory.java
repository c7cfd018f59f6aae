/*
 * Provides the UserElecBillVM key string as a Factory. get forwards to the static provide, which
 * calls KeyModule.provide and, through checkNotNullFromProvides, throws NullPointerException if it
 * gets null.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserElecBillVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserElecBillVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static UserElecBillVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserElecBillVM_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance that create returns, built lazily when the holder first loads.
   */
  private static final class InstanceHolder {
    private static final UserElecBillVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserElecBillVM_HiltModules_KeyModule_ProvideFactory();
  }
}
