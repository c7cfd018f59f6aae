/*
 * Builds EngineerReplaceElectricVM instances for Dagger from a CommunitySelectBuz provider and a
 * DeviceBuz provider. The constructor only stores the providers. get resolves both on each call
 * and passes them to newInstance, so every call yields a new view model. The static create and
 * newInstance serve callers holding providers or ready instances.
 */
package com.pelralia.taldania.ui.engineer.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.DeviceBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineerReplaceElectricVM_Factory implements Factory<EngineerReplaceElectricVM> {
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  public EngineerReplaceElectricVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
  }

  @Override
  public EngineerReplaceElectricVM get() {
    // Arguments follow the view model constructor's order, communitySelectBuz first; changing that
    // constructor means changing this call, create and newInstance together.
    return newInstance(communitySelectBuzProvider.get(), deviceBuzProvider.get());
  }

  public static EngineerReplaceElectricVM_Factory create(
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    return new EngineerReplaceElectricVM_Factory(communitySelectBuzProvider, deviceBuzProvider);
  }

  public static EngineerReplaceElectricVM newInstance(CommunitySelectBuz communitySelectBuz,
      DeviceBuz deviceBuz) {
    return new EngineerReplaceElectricVM(communitySelectBuz, deviceBuz);
  }
}
