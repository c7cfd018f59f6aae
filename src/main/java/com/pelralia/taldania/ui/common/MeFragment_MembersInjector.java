/*
 * Holds one provider per field and calls get() on each every time injectMembers runs, so each
 * MeFragment receives whatever its providers yield at that moment.
 */
package com.pelralia.taldania.ui.common;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MeFragment's fields: the base fragment toast helper first, then its own accountBuz. The role
 * Me screens built on MeFragment get accountBuz through injectAccountBuz.
 */
public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  public MeFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<AccountBuz> accountBuzProvider) {
    return new MeFragment_MembersInjector(toastUtilsProvider, accountBuzProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
  }

  /**
   * Static and public so injectors of MeFragment subclasses can set accountBuz without an instance
   * of this class; it writes the field directly, so the field cannot be private.
   */
  public static void injectAccountBuz(MeFragment instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }
}
