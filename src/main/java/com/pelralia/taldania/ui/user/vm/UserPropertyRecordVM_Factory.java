/*
 * Creates UserPropertyRecordVM for Dagger by taking a UserBuz from the stored provider and passing
 * it to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertyRecordVM_Factory implements Factory<UserPropertyRecordVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserPropertyRecordVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserPropertyRecordVM get() {
    // The provider is consulted on each call, and a new view model is built every time.
    return newInstance(userBuzProvider.get());
  }

  public static UserPropertyRecordVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserPropertyRecordVM_Factory(userBuzProvider);
  }

  public static UserPropertyRecordVM newInstance(UserBuz userBuz) {
    return new UserPropertyRecordVM(userBuz);
  }
}
