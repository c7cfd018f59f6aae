/*
 * Fills the accountBuz field of an MApp that already exists: injectMembers asks the provider for
 * an AccountBuz and hands it to the static injectAccountBuz. The static form can be called with
 * any AccountBuz, bypassing the provider.
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MApp_MembersInjector implements MembersInjector<MApp> {
  private final Provider<AccountBuz> accountBuzProvider;

  public MApp_MembersInjector(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<MApp> create(Provider<AccountBuz> accountBuzProvider) {
    return new MApp_MembersInjector(accountBuzProvider);
  }

  @Override
  public void injectMembers(MApp instance) {
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  public static void injectAccountBuz(MApp instance, AccountBuz accountBuz) {
    // Assigns the field directly, so accountBuz must be visible to this package, and no null check
    // is made on the value.
    instance.accountBuz = accountBuz;
  }
}
