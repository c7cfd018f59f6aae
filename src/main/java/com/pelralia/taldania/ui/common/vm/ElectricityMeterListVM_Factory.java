/*
 * Produces ElectricityMeterListVM objects from a DeviceBuz provider and a CommunitySelectBuz
 * provider. Each get asks both providers for a value and passes them, device first, to
 * newInstance, which calls the constructor. create wraps two providers in a new factory.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.DeviceBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElectricityMeterListVM_Factory implements Factory<ElectricityMeterListVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public ElectricityMeterListVM_Factory(Provider<DeviceBuz> deviceBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public ElectricityMeterListVM get() {
    // No instance is kept here, so two get calls yield two distinct VMs even when the providers
    // hand back the same dependency objects.
    return newInstance(deviceBuzProvider.get(), communitySelectBuzProvider.get());
  }

  public static ElectricityMeterListVM_Factory create(Provider<DeviceBuz> deviceBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    return new ElectricityMeterListVM_Factory(deviceBuzProvider, communitySelectBuzProvider);
  }

  /**
   * The device-then-community order must follow the VM constructor. The two types differ, so the
   * compiler catches a swap.
   */
  public static ElectricityMeterListVM newInstance(DeviceBuz deviceBuz,
      CommunitySelectBuz communitySelectBuz) {
    return new ElectricityMeterListVM(deviceBuz, communitySelectBuz);
  }
}
