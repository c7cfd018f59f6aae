/*
 * Dagger factory for LandlordElecBillListVM: get pulls a LandlordBuz from the provider given at
 * construction and passes it to newInstance, which builds a fresh view model on each call.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordElecBillListVM_Factory implements Factory<LandlordElecBillListVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordElecBillListVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordElecBillListVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Static creation path; it keeps the provider for later and does not resolve it here.
   */
  public static LandlordElecBillListVM_Factory create(
      Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordElecBillListVM_Factory(landlordBuzProvider);
  }

  public static LandlordElecBillListVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordElecBillListVM(landlordBuz);
  }
}
