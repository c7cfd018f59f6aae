/*
 * Creates GatewayListVM objects from a CommunitySelectBuz provider and a DeviceBuz provider. get
 * takes one value from each and passes them to newInstance, which calls the constructor. create
 * builds the factory from the two providers.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.DeviceBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayListVM_Factory implements Factory<GatewayListVM> {
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  public GatewayListVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
  }

  @Override
  public GatewayListVM get() {
    // Argument order here is community first, device second, the reverse of the electricity meter
    // list factory, because it follows this VM's constructor.
    return newInstance(communitySelectBuzProvider.get(), deviceBuzProvider.get());
  }

  public static GatewayListVM_Factory create(Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    return new GatewayListVM_Factory(communitySelectBuzProvider, deviceBuzProvider);
  }

  /**
   * Builds the VM directly when both dependencies exist, with no provider lookup.
   */
  public static GatewayListVM newInstance(CommunitySelectBuz communitySelectBuz, DeviceBuz deviceBuz) {
    return new GatewayListVM(communitySelectBuz, deviceBuz);
  }
}
