/*
 * Fills the injectable fields of a LandlordMeFragment: the toastUtils field inherited from the
 * base fragment through BaseFragment_MembersInjector, then the fragment's own accountBuz. The
 * providers are held from construction and resolved on each injectMembers call, so scoping is left
 * to the bindings behind them.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandlordMeFragment_MembersInjector implements MembersInjector<LandlordMeFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public LandlordMeFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<LandlordMeFragment> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<AccountBuz> accountBuzProvider) {
    return new LandlordMeFragment_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(LandlordMeFragment instance) {
    // The base-fragment field comes first, followed by the subclass field, so the parent's
    // dependencies are set before the child's.
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * A direct field write, so accountBuz must not be private; static so the component can inject
   * without building this injector.
   */
  public static void injectAccountBuz(LandlordMeFragment instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
