/*
 * Dagger factory that creates a new ForgetPwdVM from an AccountBuz provider each time get() is
 * called. create wraps the provider, while newInstance builds directly from an AccountBuz already
 * in hand.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdVM_Factory implements Factory<ForgetPwdVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  public ForgetPwdVM_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public ForgetPwdVM get() {
    return newInstance(accountBuzProvider.get());
  }

  public static ForgetPwdVM_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new ForgetPwdVM_Factory(accountBuzProvider);
  }

  public static ForgetPwdVM newInstance(AccountBuz accountBuz) {
    return new ForgetPwdVM(accountBuz);
  }
}
