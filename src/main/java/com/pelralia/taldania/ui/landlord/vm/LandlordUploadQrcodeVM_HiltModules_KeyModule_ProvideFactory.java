/*
 * Returns to Dagger the class-name String contributed by
 * LandlordUploadQrcodeVM_HiltModules.KeyModule, after a non-null check. create() gives out one
 * shared instance, which holds no state.
 */
package com.pelralia.taldania.ui.landlord.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandlordUploadQrcodeVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on the first create() call.
   */
  private static final class InstanceHolder {
    private static final LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
