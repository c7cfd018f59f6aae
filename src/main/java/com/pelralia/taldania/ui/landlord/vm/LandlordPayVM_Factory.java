/*
 * Dagger factory for LandlordPayVM: get obtains a LandlordBuz from the provider on every call and
 * passes it to newInstance, so each call returns a new view model.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordPayVM_Factory implements Factory<LandlordPayVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordPayVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordPayVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static LandlordPayVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordPayVM_Factory(landlordBuzProvider);
  }

  public static LandlordPayVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordPayVM(landlordBuz);
  }
}
