/*
 * Dagger factory for LandlordEditPlanVM: get asks the held provider for a LandlordBuz on every
 * call and passes it to newInstance, which constructs a new view model each time.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordEditPlanVM_Factory implements Factory<LandlordEditPlanVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordEditPlanVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordEditPlanVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get runs.
   */
  public static LandlordEditPlanVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordEditPlanVM_Factory(landlordBuzProvider);
  }

  public static LandlordEditPlanVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordEditPlanVM(landlordBuz);
  }
}
