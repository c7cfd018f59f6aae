/*
 * Creates UserMainVM for Dagger from a UserBuz and an AccountBuz, each resolved from its own
 * provider when get() is called.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMainVM_Factory implements Factory<UserMainVM> {
  private final Provider<UserBuz> userBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public UserMainVM_Factory(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.userBuzProvider = userBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public UserMainVM get() {
    // Both providers are queried on each call, UserBuz before AccountBuz, and a new view model is
    // returned every time.
    return newInstance(userBuzProvider.get(), accountBuzProvider.get());
  }

  public static UserMainVM_Factory create(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new UserMainVM_Factory(userBuzProvider, accountBuzProvider);
  }

  /**
   * The parameter order matches both the view model constructor and the get() call.
   */
  public static UserMainVM newInstance(UserBuz userBuz, AccountBuz accountBuz) {
    return new UserMainVM(userBuz, accountBuz);
  }
}
