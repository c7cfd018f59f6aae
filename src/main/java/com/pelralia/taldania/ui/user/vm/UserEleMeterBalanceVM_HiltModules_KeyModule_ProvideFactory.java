/*
 * Produces the UserEleMeterBalanceVM key as a Factory of String. get calls the static provide,
 * which reads KeyModule.provide and rejects a null with NullPointerException through
 * checkNotNullFromProvides.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserEleMeterBalanceVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: create returns this one instance, built when the holder first loads.
   */
  private static final class InstanceHolder {
    private static final UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
