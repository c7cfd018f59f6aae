/*
 * Constructs LandlordUploadQrcodeVM for Dagger from a single LandlordBuz provider. create() stores
 * the provider, and each get() reads one LandlordBuz from it and forwards it to newInstance, which
 * calls the constructor.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordUploadQrcodeVM_Factory implements Factory<LandlordUploadQrcodeVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordUploadQrcodeVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordUploadQrcodeVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  public static LandlordUploadQrcodeVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordUploadQrcodeVM_Factory(landlordBuzProvider);
  }

  /**
   * Static route for callers that already hold a LandlordBuz and need no provider.
   */
  public static LandlordUploadQrcodeVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordUploadQrcodeVM(landlordBuz);
  }
}
