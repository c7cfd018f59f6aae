/*
 * Supplies UserElecBillDetailVM objects from a single UserBuz provider. create stores the
 * provider; get fetches a UserBuz and passes it through newInstance to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserElecBillDetailVM_Factory implements Factory<UserElecBillDetailVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserElecBillDetailVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserElecBillDetailVM get() {
    // Builds a fresh view model on each call; no instance is kept.
    return newInstance(userBuzProvider.get());
  }

  public static UserElecBillDetailVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserElecBillDetailVM_Factory(userBuzProvider);
  }

  public static UserElecBillDetailVM newInstance(UserBuz userBuz) {
    return new UserElecBillDetailVM(userBuz);
  }
}
