/*
 * Provides the UserBuyElecRecordVM key string as a Factory. Both get and the static provide pass
 * KeyModule.provide through checkNotNullFromProvides, so a null result fails with
 * NullPointerException.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserBuyElecRecordVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the shared instance that create returns is built once, when this class first
   * loads.
   */
  private static final class InstanceHolder {
    private static final UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory();
  }
}
