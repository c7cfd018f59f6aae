/*
 * Gives Dagger the UserMeVM key string through one shared factory that is built lazily.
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
public final class UserMeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserMeVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the instance once, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws if the module method returns null, which its literal never does.
    return Preconditions.checkNotNullFromProvides(UserMeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserMeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
