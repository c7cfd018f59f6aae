/*
 * Sets an OrderListActivity's ToastUtils field through the base-class helper, then its accountBuz
 * field, taking each value from its own provider.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public OrderListActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<OrderListActivity> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new OrderListActivity_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // Each call asks both providers again, so injecting twice may hand over fresh objects if the
    // providers create new ones.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Plain field write with no null check; a null AccountBuz is stored as given, and the field must
   * be visible within this package.
   */
  public static void injectAccountBuz(OrderListActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
