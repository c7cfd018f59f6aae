/*
 * Supplies, as a Dagger Factory, the string that LoginVM_HiltModules.KeyModule.provide returns,
 * and rejects a null result. The factory keeps no state, so create() always hands out one shared
 * instance.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginVM_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is loaded on the first create() call, so the single instance is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final LoginVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginVM_HiltModules_KeyModule_ProvideFactory();
  }
}
