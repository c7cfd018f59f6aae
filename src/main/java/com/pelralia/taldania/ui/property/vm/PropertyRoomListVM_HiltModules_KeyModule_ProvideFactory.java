/*
 * Delivers the PropertyRoomListVM key string to Dagger; the static provide returns
 * KeyModule.provide's name after a Preconditions check that throws on null, and get delegates to
 * it.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyRoomListVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create(), giving one shared instance.
   */
  private static final class InstanceHolder {
    private static final PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
