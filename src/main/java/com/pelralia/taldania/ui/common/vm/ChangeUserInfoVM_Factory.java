/*
 * Builds ChangeUserInfoVM objects by pulling an AccountBuz and a DeviceBuz from two stored
 * providers and passing them to the constructor. Callers get a factory from create and then call
 * get once per instance. newInstance skips the providers when both dependencies are already in
 * hand.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.DeviceBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserInfoVM_Factory implements Factory<ChangeUserInfoVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  public ChangeUserInfoVM_Factory(Provider<AccountBuz> accountBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
  }

  @Override
  public ChangeUserInfoVM get() {
    // Providers are read account first, then device, which matches the constructor's parameter
    // order. No instance is cached, so each call builds a new VM.
    return newInstance(accountBuzProvider.get(), deviceBuzProvider.get());
  }

  public static ChangeUserInfoVM_Factory create(Provider<AccountBuz> accountBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    return new ChangeUserInfoVM_Factory(accountBuzProvider, deviceBuzProvider);
  }

  public static ChangeUserInfoVM newInstance(AccountBuz accountBuz, DeviceBuz deviceBuz) {
    return new ChangeUserInfoVM(accountBuz, deviceBuz);
  }
}
