/*
 * A Factory<String> that returns the MsgDetailVM key from MsgDetailVM_HiltModules.KeyModule; get()
 * and the static provide() return the same value.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MsgDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same lazily created instance on every call, since the factory keeps no
    // per-instance state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MsgDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MsgDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MsgDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
