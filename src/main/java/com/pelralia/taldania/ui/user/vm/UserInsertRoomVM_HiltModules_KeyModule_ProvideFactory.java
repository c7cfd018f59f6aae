/*
 * Exposes the UserInsertRoomVM key string to Dagger through a single shared factory instance.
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
public final class UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom delays creating the instance until the first create() call and reuses it
    // after that.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's null check would throw on a null result, but the literal from KeyModule is never
    // null.
    return Preconditions.checkNotNullFromProvides(UserInsertRoomVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory();
  }
}
