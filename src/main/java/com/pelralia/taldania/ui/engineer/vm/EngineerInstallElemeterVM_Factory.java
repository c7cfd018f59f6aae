/*
 * Builds EngineerInstallElemeterVM instances for Dagger from four providers: LocationExt,
 * CommunitySelectBuz, EngineerBuz and DeviceBuz. The constructor only stores the providers, and
 * nothing is resolved until get. get pulls one value from each provider and hands them to
 * newInstance, so each call constructs a new view model. The static create and newInstance let
 * callers supply either providers or ready dependencies.
 */
package com.pelralia.taldania.ui.engineer.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.buz.EngineerBuz;
import com.pelralia.taldania.utils.LocationExt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineerInstallElemeterVM_Factory implements Factory<EngineerInstallElemeterVM> {
  private final Provider<LocationExt> locationExtProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<EngineerBuz> engineerBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  public EngineerInstallElemeterVM_Factory(Provider<LocationExt> locationExtProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider, Provider<DeviceBuz> deviceBuzProvider) {
    this.locationExtProvider = locationExtProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.engineerBuzProvider = engineerBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
  }

  @Override
  public EngineerInstallElemeterVM get() {
    // Providers are resolved in the view model constructor's parameter order; changing that
    // constructor means changing this call, create and newInstance together.
    return newInstance(locationExtProvider.get(), communitySelectBuzProvider.get(), engineerBuzProvider.get(), deviceBuzProvider.get());
  }

  public static EngineerInstallElemeterVM_Factory create(
      Provider<LocationExt> locationExtProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider, Provider<DeviceBuz> deviceBuzProvider) {
    return new EngineerInstallElemeterVM_Factory(locationExtProvider, communitySelectBuzProvider, engineerBuzProvider, deviceBuzProvider);
  }

  /**
   * Takes ready dependencies, bypassing the providers entirely.
   */
  public static EngineerInstallElemeterVM newInstance(LocationExt locationExt,
      CommunitySelectBuz communitySelectBuz, EngineerBuz engineerBuz, DeviceBuz deviceBuz) {
    return new EngineerInstallElemeterVM(locationExt, communitySelectBuz, engineerBuz, deviceBuz);
  }
}
