/*
 * Hands Dagger the UserInsertElecVM key string through one shared factory that is created lazily.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserInsertElecVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserInsertElecVM_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would throw here instead of reaching the set, and the literal
    // it returns is never null.
    return Preconditions.checkNotNullFromProvides(UserInsertElecVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserInsertElecVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInsertElecVM_HiltModules_KeyModule_ProvideFactory();
  }
}
