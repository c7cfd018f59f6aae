/*
 * Dagger factory for LandlordElecPlanVM: get resolves a LandlordBuz through the stored provider
 * every time and passes it to newInstance, which constructs a new view model.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordElecPlanVM_Factory implements Factory<LandlordElecPlanVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordElecPlanVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordElecPlanVM get() {
    return newInstance(landlordBuzProvider.get());
  }

  /**
   * Wraps the provider only; resolution is deferred to get.
   */
  public static LandlordElecPlanVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordElecPlanVM_Factory(landlordBuzProvider);
  }

  public static LandlordElecPlanVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordElecPlanVM(landlordBuz);
  }
}
