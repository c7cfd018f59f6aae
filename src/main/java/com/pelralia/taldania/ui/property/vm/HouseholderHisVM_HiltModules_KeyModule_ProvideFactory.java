/*
 * Wraps KeyModule's HouseholderHisVM class-name string in a Dagger Factory of String. get()
 * delegates to the static provide(), which returns the module's value after a non-null check.
 * Because the factory has no state, create() returns one shared instance that a holder class
 * keeps.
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
public final class HouseholderHisVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseholderHisVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HouseholderHisVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this field only when the holder class is first touched, which is the
     * first create() call.
     */
    private static final HouseholderHisVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseholderHisVM_HiltModules_KeyModule_ProvideFactory();
  }
}
