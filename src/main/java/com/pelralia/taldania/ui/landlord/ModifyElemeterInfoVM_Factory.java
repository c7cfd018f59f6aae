/*
 * Builds ModifyElemeterInfoVM objects for Dagger by resolving a CommunitySelectBuz and a
 * LandlordBuz from their providers and passing both to the view model's constructor. create wraps
 * the providers in a factory, get resolves them and builds the object, and newInstance is the bare
 * constructor call for callers that already hold both dependencies.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyElemeterInfoVM_Factory implements Factory<ModifyElemeterInfoVM> {
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public ModifyElemeterInfoVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public ModifyElemeterInfoVM get() {
    // Each call resolves both providers in constructor-parameter order and returns a new view
    // model. Reuse across configuration changes comes from the ViewModel store that calls this
    // factory, not from the factory itself.
    return newInstance(communitySelectBuzProvider.get(), landlordBuzProvider.get());
  }

  public static ModifyElemeterInfoVM_Factory create(
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new ModifyElemeterInfoVM_Factory(communitySelectBuzProvider, landlordBuzProvider);
  }

  /**
   * The arguments go straight to the constructor in the same order: community selection first,
   * then the landlord business object.
   */
  public static ModifyElemeterInfoVM newInstance(CommunitySelectBuz communitySelectBuz,
      LandlordBuz landlordBuz) {
    return new ModifyElemeterInfoVM(communitySelectBuz, landlordBuz);
  }
}
