/*
 * Supplies the ModifyPwdVM key string through Dagger's Factory interface, taking it from
 * ModifyPwdVM_HiltModules.KeyModule.provide and failing at once if that is null; the factory holds
 * no state, so one instance is shared.
 */
package com.pelralia.taldania.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPwdVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModifyPwdVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModifyPwdVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ModifyPwdVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPwdVM_HiltModules_KeyModule_ProvideFactory();
  }
}
