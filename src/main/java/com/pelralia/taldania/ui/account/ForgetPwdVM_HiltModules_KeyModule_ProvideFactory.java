/*
 * Supplies the ForgetPwdVM key string as a Dagger Factory. The holder class creates one stateless
 * instance lazily on the first create() call, and provide() throws if the module returns null.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPwdVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgetPwdVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgetPwdVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgetPwdVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgetPwdVM_HiltModules_KeyModule_ProvideFactory();
  }
}
