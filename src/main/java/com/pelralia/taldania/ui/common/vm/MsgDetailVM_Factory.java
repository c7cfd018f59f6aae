/*
 * Creates a fresh MsgDetailVM on each get() call, taking a UserBuz from the injected provider each
 * time instead of keeping one.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgDetailVM_Factory implements Factory<MsgDetailVM> {
  private final Provider<UserBuz> userBuzProvider;

  public MsgDetailVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public MsgDetailVM get() {
    // The provider is queried on every call, so the scope of UserBuz decides whether view models
    // share one instance.
    return newInstance(userBuzProvider.get());
  }

  public static MsgDetailVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new MsgDetailVM_Factory(userBuzProvider);
  }

  public static MsgDetailVM newInstance(UserBuz userBuz) {
    return new MsgDetailVM(userBuz);
  }
}
