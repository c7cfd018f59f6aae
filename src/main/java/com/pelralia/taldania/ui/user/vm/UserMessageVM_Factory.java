/*
 * Creates UserMessageVM for Dagger by resolving a UserBuz from the stored provider and passing it
 * to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMessageVM_Factory implements Factory<UserMessageVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserMessageVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserMessageVM get() {
    // The provider is asked again on every call, so each call yields a new view model.
    return newInstance(userBuzProvider.get());
  }

  public static UserMessageVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserMessageVM_Factory(userBuzProvider);
  }

  public static UserMessageVM newInstance(UserBuz userBuz) {
    return new UserMessageVM(userBuz);
  }
}
