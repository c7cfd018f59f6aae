/*
 * Fills an OrderDetailActivity's fields from two providers: the ToastUtils field through
 * BaseActivity_MembersInjector, then the accountBuz field directly.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public OrderDetailActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new OrderDetailActivity_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // The base-class field is set first, then the subclass field; get() is called on every
    // injection, so the provider alone decides whether instances are shared.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Static, so it can be called without an injector; it writes the field directly, so accountBuz
   * must be visible within this package.
   */
  public static void injectAccountBuz(OrderDetailActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
