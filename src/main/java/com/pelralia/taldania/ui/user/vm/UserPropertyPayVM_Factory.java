/*
 * Builds UserPropertyPayVM for Dagger by taking a UserBuz from the held provider and passing it to
 * the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertyPayVM_Factory implements Factory<UserPropertyPayVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserPropertyPayVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserPropertyPayVM get() {
    // Each call resolves the provider again and constructs a new view model, so nothing is cached
    // in this factory.
    return newInstance(userBuzProvider.get());
  }

  public static UserPropertyPayVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserPropertyPayVM_Factory(userBuzProvider);
  }

  public static UserPropertyPayVM newInstance(UserBuz userBuz) {
    return new UserPropertyPayVM(userBuz);
  }
}
