/*
 * Creates HelpListVM objects from a UserBuz provider. get resolves it on each call and passes the
 * result to newInstance, which calls the constructor. create returns a new factory around the
 * provider.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpListVM_Factory implements Factory<HelpListVM> {
  private final Provider<UserBuz> userBuzProvider;

  public HelpListVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public HelpListVM get() {
    // No caching happens here, so every call yields a distinct VM.
    return newInstance(userBuzProvider.get());
  }

  public static HelpListVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new HelpListVM_Factory(userBuzProvider);
  }

  public static HelpListVM newInstance(UserBuz userBuz) {
    return new HelpListVM(userBuz);
  }
}
