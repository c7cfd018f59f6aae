/*
 * Builds UserRoomDetailVM objects for injection: get() fetches a UserBuz from the stored provider
 * and hands it to newInstance, which constructs a new view model on every call.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRoomDetailVM_Factory implements Factory<UserRoomDetailVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserRoomDetailVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserRoomDetailVM get() {
    // Each call queries the provider anew; any sharing of UserBuz between view models comes from
    // the provider, not from this factory.
    return newInstance(userBuzProvider.get());
  }

  public static UserRoomDetailVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserRoomDetailVM_Factory(userBuzProvider);
  }

  public static UserRoomDetailVM newInstance(UserBuz userBuz) {
    return new UserRoomDetailVM(userBuz);
  }
}
