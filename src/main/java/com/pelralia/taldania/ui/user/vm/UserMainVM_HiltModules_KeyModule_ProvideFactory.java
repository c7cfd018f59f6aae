/*
 * Supplies the UserMainVM key string to Dagger using one factory instance that is created lazily.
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
public final class UserMainVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserMainVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder builds the instance on first access, and later calls get the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check fails fast if the module method returns null, which its literal does not.
    return Preconditions.checkNotNullFromProvides(UserMainVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserMainVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMainVM_HiltModules_KeyModule_ProvideFactory();
  }
}
