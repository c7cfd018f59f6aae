/*
 * Builds a RegisterVM from an AccountBuz: get asks the stored accoutBuzProvider for one on each
 * call and hands it to newInstance, which a caller can also use directly with its own AccountBuz.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterVM_Factory implements Factory<RegisterVM> {
  private final Provider<AccountBuz> accoutBuzProvider;

  public RegisterVM_Factory(Provider<AccountBuz> accoutBuzProvider) {
    this.accoutBuzProvider = accoutBuzProvider;
  }

  @Override
  public RegisterVM get() {
    // Each call builds a new RegisterVM; whether the AccountBuz is shared depends on the provider.
    return newInstance(accoutBuzProvider.get());
  }

  public static RegisterVM_Factory create(Provider<AccountBuz> accoutBuzProvider) {
    return new RegisterVM_Factory(accoutBuzProvider);
  }

  public static RegisterVM newInstance(AccountBuz accoutBuz) {
    return new RegisterVM(accoutBuz);
  }
}
