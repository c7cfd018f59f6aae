/*
 * Dagger factory that constructs a fresh ModifyPhoneVM from an AccountBuz provider on every get().
 * create wraps the provider, and newInstance builds from an AccountBuz already obtained.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPhoneVM_Factory implements Factory<ModifyPhoneVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  public ModifyPhoneVM_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public ModifyPhoneVM get() {
    return newInstance(accountBuzProvider.get());
  }

  public static ModifyPhoneVM_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new ModifyPhoneVM_Factory(accountBuzProvider);
  }

  public static ModifyPhoneVM newInstance(AccountBuz accountBuz) {
    return new ModifyPhoneVM(accountBuz);
  }
}
