/*
 * Supplies UserElecBillVM objects from one UserBuz provider. get pulls a UserBuz and newInstance
 * passes it to the constructor, while create only wraps the provider.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserElecBillVM_Factory implements Factory<UserElecBillVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserElecBillVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserElecBillVM get() {
    // Each call builds a new view model; nothing is cached.
    return newInstance(userBuzProvider.get());
  }

  public static UserElecBillVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserElecBillVM_Factory(userBuzProvider);
  }

  public static UserElecBillVM newInstance(UserBuz userBuz) {
    return new UserElecBillVM(userBuz);
  }
}
