/*
 * Fills a UnionBusinessConfigActivity's fields from two stored providers: the ToastUtils field
 * through BaseActivity_MembersInjector, and the accountBuz field through this class's own static
 * setter.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnionBusinessConfigActivity_MembersInjector implements MembersInjector<UnionBusinessConfigActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public UnionBusinessConfigActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<UnionBusinessConfigActivity> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<AccountBuz> accountBuzProvider) {
    return new UnionBusinessConfigActivity_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(UnionBusinessConfigActivity instance) {
    // The inherited field is filled first, then the subclass field; both providers are queried on
    // every call rather than once at construction.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the field directly, so
   * accountBuz must be visible within this package.
   */
  public static void injectAccountBuz(UnionBusinessConfigActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
