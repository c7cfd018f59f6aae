/*
 * Dagger factory that builds a new LogoggActionVM from an AccountBuz provider on each get().
 * create wraps the provider for reuse, and newInstance constructs directly when an AccountBuz is
 * already in hand.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoggActionVM_Factory implements Factory<LogoggActionVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  public LogoggActionVM_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public LogoggActionVM get() {
    return newInstance(accountBuzProvider.get());
  }

  public static LogoggActionVM_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new LogoggActionVM_Factory(accountBuzProvider);
  }

  public static LogoggActionVM newInstance(AccountBuz accountBuz) {
    return new LogoggActionVM(accountBuz);
  }
}
