/*
 * Builds DownloadViewModel objects for injection: get() fetches an AccountBuz from the stored
 * provider and passes it to newInstance, so every call creates a new view model with whatever
 * AccountBuz the provider returns.
 */
package com.pelralia.taldania.utils.appupdate;

import com.pelralia.taldania.buz.AccountBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<AccountBuz> accountBuzProvider;

  public DownloadViewModel_Factory(Provider<AccountBuz> accountBuzProvider) {
    this.accountBuzProvider = accountBuzProvider;
  }

  @Override
  public DownloadViewModel get() {
    return newInstance(accountBuzProvider.get());
  }

  public static DownloadViewModel_Factory create(Provider<AccountBuz> accountBuzProvider) {
    return new DownloadViewModel_Factory(accountBuzProvider);
  }

  public static DownloadViewModel newInstance(AccountBuz accountBuz) {
    return new DownloadViewModel(accountBuz);
  }
}
