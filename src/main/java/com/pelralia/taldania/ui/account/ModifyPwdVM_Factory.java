/*
 * Builds a ModifyPwdVM from an AccountBuz: get asks the stored provider for an AccountBuz on each
 * call, while newInstance lets a caller pass one it already holds.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPwdVM_Factory implements Factory<ModifyPwdVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  public ModifyPwdVM_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public ModifyPwdVM get() {
    // Each call builds a new ModifyPwdVM; whether the AccountBuz is shared between them depends on
    // the provider.
    return newInstance(accountBuzProvider.get());
  }

  public static ModifyPwdVM_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new ModifyPwdVM_Factory(accountBuzProvider);
  }

  public static ModifyPwdVM newInstance(AccountBuz accountBuz) {
    return new ModifyPwdVM(accountBuz);
  }
}
