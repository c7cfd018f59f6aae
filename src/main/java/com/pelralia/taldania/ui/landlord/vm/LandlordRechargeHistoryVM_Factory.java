/*
 * Dagger factory for LandlordRechargeHistoryVM: each get call asks the stored provider for a
 * LandlordBuz and passes it to newInstance, so every call constructs a separate view model
 * instance.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordRechargeHistoryVM_Factory implements Factory<LandlordRechargeHistoryVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordRechargeHistoryVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordRechargeHistoryVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Static creation path that only holds on to the provider; the LandlordBuz is resolved later,
   * inside get.
   */
  public static LandlordRechargeHistoryVM_Factory create(
      Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordRechargeHistoryVM_Factory(landlordBuzProvider);
  }

  public static LandlordRechargeHistoryVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordRechargeHistoryVM(landlordBuz);
  }
}
