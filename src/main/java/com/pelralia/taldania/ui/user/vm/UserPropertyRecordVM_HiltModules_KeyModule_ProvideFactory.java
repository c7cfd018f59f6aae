/*
 * Supplies the UserPropertyRecordVM key string to Dagger through one shared factory instance.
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
public final class UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder builds the instance lazily on the first call and returns the same object
    // after that.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's null check throws if the module method returns null, which its literal never does.
    return Preconditions.checkNotNullFromProvides(UserPropertyRecordVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory();
  }
}
