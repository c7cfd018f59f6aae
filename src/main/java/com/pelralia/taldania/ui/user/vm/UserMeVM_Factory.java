/*
 * Builds UserMeVM for Dagger by resolving an AccountBuz from the held provider and passing it to
 * the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMeVM_Factory implements Factory<UserMeVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  public UserMeVM_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public UserMeVM get() {
    // Every call constructs a new view model, and any sharing of the AccountBuz depends on the
    // provider.
    return newInstance(accountBuzProvider.get());
  }

  public static UserMeVM_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new UserMeVM_Factory(accountBuzProvider);
  }

  public static UserMeVM newInstance(AccountBuz accountBuz) {
    return new UserMeVM(accountBuz);
  }
}
