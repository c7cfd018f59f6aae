/*
 * Produces HelpDetailVM objects from a UserBuz provider. get resolves the provider and calls
 * newInstance, which invokes the constructor. create wraps a provider in a new factory.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpDetailVM_Factory implements Factory<HelpDetailVM> {
  private final Provider<UserBuz> userBuzProvider;

  public HelpDetailVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public HelpDetailVM get() {
    // Each call builds a new VM. The UserBuz is shared only if its provider is scoped.
    return newInstance(userBuzProvider.get());
  }

  public static HelpDetailVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new HelpDetailVM_Factory(userBuzProvider);
  }

  public static HelpDetailVM newInstance(UserBuz userBuz) {
    return new HelpDetailVM(userBuz);
  }
}
