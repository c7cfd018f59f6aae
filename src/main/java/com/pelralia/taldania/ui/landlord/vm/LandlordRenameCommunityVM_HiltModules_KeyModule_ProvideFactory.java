/*
 * Supplies the String key from LandlordRenameCommunityVM_HiltModules.KeyModule through Dagger's
 * Factory interface. The value passes a non-null check before it is returned, and create() always
 * hands out the same stateless instance.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordRenameCommunityVM_HiltModules.KeyModule.provide());
  }

  /**
   * Created by the JVM when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory();
  }
}
