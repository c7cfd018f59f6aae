/*
 * Builds EngineerInstallGatewayVM instances for Dagger from four providers: LocationExt,
 * CommunitySelectBuz, EngineerBuz and LandlordBuz. The constructor only stores the providers, and
 * nothing is resolved until get. get pulls one value from each provider and hands them to
 * newInstance, so each call constructs a new view model. The static create and newInstance let
 * callers supply either providers or ready dependencies.
 */
package com.pelralia.taldania.ui.engineer.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.EngineerBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.utils.LocationExt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineerInstallGatewayVM_Factory implements Factory<EngineerInstallGatewayVM> {
  private final Provider<LocationExt> locationExtProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<EngineerBuz> engineerBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public EngineerInstallGatewayVM_Factory(Provider<LocationExt> locationExtProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider, Provider<LandlordBuz> landlordBuzProvider) {
    this.locationExtProvider = locationExtProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.engineerBuzProvider = engineerBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public EngineerInstallGatewayVM get() {
    // Providers are resolved in the view model constructor's parameter order; changing that
    // constructor means changing this call, create and newInstance together.
    return newInstance(locationExtProvider.get(), communitySelectBuzProvider.get(), engineerBuzProvider.get(), landlordBuzProvider.get());
  }

  public static EngineerInstallGatewayVM_Factory create(
      Provider<LocationExt> locationExtProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider, Provider<LandlordBuz> landlordBuzProvider) {
    return new EngineerInstallGatewayVM_Factory(locationExtProvider, communitySelectBuzProvider, engineerBuzProvider, landlordBuzProvider);
  }

  /**
   * Takes ready dependencies, bypassing the providers entirely.
   */
  public static EngineerInstallGatewayVM newInstance(LocationExt locationExt,
      CommunitySelectBuz communitySelectBuz, EngineerBuz engineerBuz, LandlordBuz landlordBuz) {
    return new EngineerInstallGatewayVM(locationExt, communitySelectBuz, engineerBuz, landlordBuz);
  }
}
