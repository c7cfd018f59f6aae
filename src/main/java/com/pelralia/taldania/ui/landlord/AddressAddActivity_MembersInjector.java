/*
 * Fills the injectable fields of an AddressAddActivity from two providers: the inherited
 * toastUtils field through BaseActivity_MembersInjector, then this activity's own accountBuz
 * field. The providers are kept from construction, and each is asked for a value on every
 * injectMembers call.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressAddActivity_MembersInjector implements MembersInjector<AddressAddActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public AddressAddActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<AddressAddActivity> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<AccountBuz> accountBuzProvider) {
    return new AddressAddActivity_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(AddressAddActivity instance) {
    // The base-class field is set before the subclass field, and each get() returns whatever the
    // binding's scope gives, shared or new.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Static, so the component can set the field without an injector instance; it assigns the field
   * directly, so accountBuz cannot be private.
   */
  public static void injectAccountBuz(AddressAddActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
