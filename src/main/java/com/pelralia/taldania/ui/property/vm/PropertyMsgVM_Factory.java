/*
 * Creates PropertyMsgVM for Dagger; it depends only on UserBuz, which get fetches from the stored
 * provider each time before calling newInstance.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyMsgVM_Factory implements Factory<PropertyMsgVM> {
  private final Provider<UserBuz> userBuzProvider;

  public PropertyMsgVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public PropertyMsgVM get() {
    return newInstance(userBuzProvider.get());
  }

  public static PropertyMsgVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new PropertyMsgVM_Factory(userBuzProvider);
  }

  /**
   * Usable without Dagger when a UserBuz is already at hand.
   */
  public static PropertyMsgVM newInstance(UserBuz userBuz) {
    return new PropertyMsgVM(userBuz);
  }
}
