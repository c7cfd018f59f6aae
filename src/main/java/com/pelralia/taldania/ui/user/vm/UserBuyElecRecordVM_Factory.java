/*
 * Supplies UserBuyElecRecordVM objects from one UserBuz provider. create stores the provider; get
 * asks it for a UserBuz and hands that to newInstance, which calls the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBuyElecRecordVM_Factory implements Factory<UserBuyElecRecordVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserBuyElecRecordVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserBuyElecRecordVM get() {
    // Each call makes a new view model; nothing is kept.
    return newInstance(userBuzProvider.get());
  }

  public static UserBuyElecRecordVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserBuyElecRecordVM_Factory(userBuzProvider);
  }

  public static UserBuyElecRecordVM newInstance(UserBuz userBuz) {
    return new UserBuyElecRecordVM(userBuz);
  }
}
