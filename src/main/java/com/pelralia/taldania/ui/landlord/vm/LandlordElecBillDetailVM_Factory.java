/*
 * Dagger factory for LandlordElecBillDetailVM: each get call obtains a LandlordBuz from the stored
 * provider and hands it to newInstance, so every call returns a newly constructed view model.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordElecBillDetailVM_Factory implements Factory<LandlordElecBillDetailVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordElecBillDetailVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordElecBillDetailVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Stores the provider without calling it, so the LandlordBuz dependency is resolved lazily.
   */
  public static LandlordElecBillDetailVM_Factory create(
      Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordElecBillDetailVM_Factory(landlordBuzProvider);
  }

  public static LandlordElecBillDetailVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordElecBillDetailVM(landlordBuz);
  }
}
