/*
 * Builds GatewayDetailVM objects from a DeviceBuz provider and a LandlordBuz provider. get
 * resolves both providers and calls newInstance, which invokes the constructor. create is the
 * static way to obtain a factory around the two providers.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayDetailVM_Factory implements Factory<GatewayDetailVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public GatewayDetailVM_Factory(Provider<DeviceBuz> deviceBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public GatewayDetailVM get() {
    // Device is resolved before landlord, matching the constructor. A new VM results from every
    // call.
    return newInstance(deviceBuzProvider.get(), landlordBuzProvider.get());
  }

  public static GatewayDetailVM_Factory create(Provider<DeviceBuz> deviceBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new GatewayDetailVM_Factory(deviceBuzProvider, landlordBuzProvider);
  }

  /**
   * Bypasses providers entirely when both dependencies are already constructed.
   */
  public static GatewayDetailVM newInstance(DeviceBuz deviceBuz, LandlordBuz landlordBuz) {
    return new GatewayDetailVM(deviceBuz, landlordBuz);
  }
}
