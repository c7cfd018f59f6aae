/*
 * Sets the toastUtils field on an existing BaseFragment: injectMembers fetches a ToastUtils from
 * the provider and writes it through the static injectToastUtils. Each injection repeats the
 * provider lookup, so every fragment gets whatever that provider returns at that moment.
 */
package com.pelralia.taldania.base;

import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  public BaseFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<ToastUtils> toastUtilsProvider) {
    return new BaseFragment_MembersInjector(toastUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectToastUtils(BaseFragment instance, ToastUtils toastUtils) {
    // Writes the field directly with no null check, so the field has to be reachable from this
    // package.
    instance.toastUtils = toastUtils;
  }
}
