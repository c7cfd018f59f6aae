/*
 * Exposes KeyModule's class-name string as a Dagger Factory of String. get() and the static
 * provide() both return the module's value after a non-null check. Because the factory has no
 * state, create() returns one shared instance that a holder class keeps.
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
public final class BindVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BindVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BindVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance only when InstanceHolder is first used, which happens on the
     * first create() call.
     */
    private static final BindVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindVM_HiltModules_KeyModule_ProvideFactory();
  }
}
