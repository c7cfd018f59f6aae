/*
 * Creates UserInsertElecVM instances for Dagger by fetching a UserBuz from the provider and
 * handing it to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInsertElecVM_Factory implements Factory<UserInsertElecVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserInsertElecVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserInsertElecVM get() {
    // A fresh view model is built on every call, and the provider decides whether the UserBuz is
    // shared.
    return newInstance(userBuzProvider.get());
  }

  public static UserInsertElecVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserInsertElecVM_Factory(userBuzProvider);
  }

  public static UserInsertElecVM newInstance(UserBuz userBuz) {
    return new UserInsertElecVM(userBuz);
  }
}
