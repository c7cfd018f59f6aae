/*
 * Dagger factory for LandlordMainVM: each get call fetches a LandlordBuz from the stored provider
 * and hands it to newInstance, yielding a newly built view model.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordMainVM_Factory implements Factory<LandlordMainVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordMainVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordMainVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Keeps the provider unresolved until get is called.
   */
  public static LandlordMainVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordMainVM_Factory(landlordBuzProvider);
  }

  public static LandlordMainVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordMainVM(landlordBuz);
  }
}
