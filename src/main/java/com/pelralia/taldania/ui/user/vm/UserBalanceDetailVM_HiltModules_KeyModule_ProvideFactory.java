/*
 * Exposes the UserBalanceDetailVM key as a Factory of String. get delegates to the static provide,
 * which calls KeyModule.provide and, through checkNotNullFromProvides, throws NullPointerException
 * if that returns null.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared instance, not a new factory.
   */
  public static UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserBalanceDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
