/*
 * Supplies the UserMessageVM key string to Dagger through a single shared factory instance.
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
public final class UserMessageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserMessageVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder creates the instance lazily on first use and returns it on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if the module method ever returns null, but the literal it returns cannot be
    // null.
    return Preconditions.checkNotNullFromProvides(UserMessageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserMessageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMessageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
