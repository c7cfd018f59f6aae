/*
 * Exposes KeyModule's PropertyToPayVM key string as a Dagger Factory. The factory holds no state,
 * so create always returns one shared instance.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PropertyToPayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PropertyToPayVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder builds the single instance on first access, and class initialization makes
    // that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the multibinding.
    return Preconditions.checkNotNullFromProvides(PropertyToPayVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PropertyToPayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyToPayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
