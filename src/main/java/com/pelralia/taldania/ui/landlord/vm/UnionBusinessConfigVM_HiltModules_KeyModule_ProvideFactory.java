/*
 * Gives Dagger the String key from UnionBusinessConfigVM_HiltModules.KeyModule through a non-null
 * check. get() and the static provide() return the same checked value, and create() always returns
 * one shared instance.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UnionBusinessConfigVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates this stateless instance on the first create() call.
   */
  private static final class InstanceHolder {
    private static final UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
