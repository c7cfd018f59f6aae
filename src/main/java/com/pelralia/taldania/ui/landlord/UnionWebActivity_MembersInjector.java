/*
 * Sets a UnionWebActivity's ToastUtils field through the base-class helper, then its accountBuz
 * field, taking each value from its own provider.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnionWebActivity_MembersInjector implements MembersInjector<UnionWebActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public UnionWebActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<UnionWebActivity> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new UnionWebActivity_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(UnionWebActivity instance) {
    // Both providers are asked again on each call, so whether repeated injections share objects
    // depends on the providers.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Plain field write with no null check; the value is stored as given, and the field must be
   * visible within this package.
   */
  public static void injectAccountBuz(UnionWebActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
