/*
 * Builds a new HelpVM on every get(), reading a UserBuz from the provider at that moment and
 * passing it straight to the constructor.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpVM_Factory implements Factory<HelpVM> {
  private final Provider<UserBuz> userBuzProvider;

  public HelpVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public HelpVM get() {
    return newInstance(userBuzProvider.get());
  }

  public static HelpVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new HelpVM_Factory(userBuzProvider);
  }

  // Lets callers that already hold a UserBuz build a HelpVM without going through a provider.
  public static HelpVM newInstance(UserBuz userBuz) {
    return new HelpVM(userBuz);
  }
}
