/*
 * Exposes the PropertyAnnouncementVM key to Dagger as a Factory<String>; both get and the static
 * provide return KeyModule.provide's string after a Preconditions check that throws on null.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same holder instance every time; the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PropertyAnnouncementVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory();
  }
}
