/*
 * Wraps KeyModule's RoomDetailVM key string in a Dagger Factory and uses one shared, stateless
 * instance.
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
public final class RoomDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RoomDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's singleton, which class loading creates lazily and thread-safely on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Raises an exception if KeyModule.provide yields null, which keeps a null key out of the set.
    return Preconditions.checkNotNullFromProvides(RoomDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RoomDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoomDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
