/*
 * Dagger factory that returns the HelpVM key string from HelpVM_HiltModules.KeyModule, through one
 * shared instance that holds no state.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide returns null, which cannot
    // happen here because the method returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(HelpVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HelpVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpVM_HiltModules_KeyModule_ProvideFactory();
  }
}
