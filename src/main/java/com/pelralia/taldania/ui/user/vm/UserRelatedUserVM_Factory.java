/*
 * Builds UserRelatedUserVM objects for injection: get() asks the stored provider for a UserBuz and
 * passes it to newInstance, so every call yields a new view model.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRelatedUserVM_Factory implements Factory<UserRelatedUserVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserRelatedUserVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserRelatedUserVM get() {
    // The provider is asked again on each call; whether the UserBuz it returns is shared depends
    // on that provider.
    return newInstance(userBuzProvider.get());
  }

  public static UserRelatedUserVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserRelatedUserVM_Factory(userBuzProvider);
  }

  public static UserRelatedUserVM newInstance(UserBuz userBuz) {
    return new UserRelatedUserVM(userBuz);
  }
}
