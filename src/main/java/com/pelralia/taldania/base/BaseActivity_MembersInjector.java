/*
 * Sets the toastUtils field on an existing BaseActivity: injectMembers pulls a ToastUtils from the
 * provider and passes it to the static injectToastUtils. Each injectMembers call queries the
 * provider again, so what gets shared depends on that provider.
 */
package com.pelralia.taldania.base;

import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  public BaseActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ToastUtils> toastUtilsProvider) {
    return new BaseActivity_MembersInjector(toastUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectToastUtils(BaseActivity instance, ToastUtils toastUtils) {
    // Direct field write with no null check; the field must not be private for this assignment to
    // compile.
    instance.toastUtils = toastUtils;
  }
}
