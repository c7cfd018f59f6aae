/*
 * Serves the UserElecBillDetailVM key string as a Factory. get and the static provide both call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws
 * NullPointerException on null.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance from the holder below.
   */
  public static UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserElecBillDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
