/*
 * Creates LandlordRenameCommunityVM for Dagger from one LandlordBuz provider. The provider is
 * stored by create(), and each get() asks it for a LandlordBuz and passes that to newInstance,
 * which calls the constructor.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordRenameCommunityVM_Factory implements Factory<LandlordRenameCommunityVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public LandlordRenameCommunityVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public LandlordRenameCommunityVM get() {
    // A fresh view model results on each call; whether the LandlordBuz is shared depends on the
    // provider's scope.
    return newInstance(landlordBuzProvider.get());
  }

  public static LandlordRenameCommunityVM_Factory create(
      Provider<LandlordBuz> landlordBuzProvider) {
    return new LandlordRenameCommunityVM_Factory(landlordBuzProvider);
  }

  public static LandlordRenameCommunityVM newInstance(LandlordBuz landlordBuz) {
    return new LandlordRenameCommunityVM(landlordBuz);
  }
}
