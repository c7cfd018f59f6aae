/*
 * Supplies one String from KeyModule.provide() through a single shared Factory instance and fails
 * with an exception if the module returns null.
 */
package com.pelralia.taldania.ui.landlord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModifyElemeterInfoVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory();
  }
}
