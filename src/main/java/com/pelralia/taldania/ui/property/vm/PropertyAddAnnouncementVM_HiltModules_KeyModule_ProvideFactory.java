/*
 * Dagger Factory for the PropertyAddAnnouncementVM key string: get calls the static provide, which
 * asks KeyModule.provide for the name and throws through Preconditions if it came back null.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyAddAnnouncementVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory();
  }
}
