/*
 * Fills the injectable fields of a UserMeFragment. injectMembers sets the inherited ToastUtils
 * field through BaseFragment_MembersInjector, then assigns accountBuz. The providers are only
 * stored at construction and are resolved each time injectMembers runs.
 */
package com.pelralia.taldania.ui.user;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserMeFragment_MembersInjector implements MembersInjector<UserMeFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public UserMeFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<UserMeFragment> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new UserMeFragment_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(UserMeFragment instance) {
    // Sets the base-class field first, then the fragment's own field. Both providers are queried
    // again on every call.
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  // Static, so a caller can assign an AccountBuz it already holds. The direct write means
  // accountBuz cannot be private.
  public static void injectAccountBuz(UserMeFragment instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
