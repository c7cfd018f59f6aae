/*
 * Supplies the UserRoomDetailVM key string: get() and the static provide() return
 * KeyModule.provide() checked for null, while create() hands out a single shared factory.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserRoomDetailVM_HiltModules.KeyModule.provide());
  }

  /**
   * Reading INSTANCE from create() triggers this class's initialisation, so the factory is created
   * lazily and just once.
   */
  private static final class InstanceHolder {
    private static final UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
