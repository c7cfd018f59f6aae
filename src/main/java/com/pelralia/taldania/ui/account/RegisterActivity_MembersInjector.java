/*
 * Fills a RegisterActivity's injected fields: injectMembers takes a ToastUtils and a
 * SpannableUtils from the stored providers, passes the ToastUtils to BaseActivity_MembersInjector,
 * which sets the field the base class declares, and sets spannableUtils itself.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.utils.ToastUtils;
import com.pelralia.taldania.widget.SpannableUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SpannableUtils> spannableUtilsProvider;

  public RegisterActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<SpannableUtils> spannableUtilsProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.spannableUtilsProvider = spannableUtilsProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<SpannableUtils> spannableUtilsProvider) {
    return new RegisterActivity_MembersInjector(toastUtilsProvider, spannableUtilsProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The base-class field is set before the subclass field; each get may return a new or a shared
    // object, depending on the provider.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectSpannableUtils(instance, spannableUtilsProvider.get());
  }

  /**
   * Static, so a caller that already holds a SpannableUtils can set the field without any
   * provider.
   */
  public static void injectSpannableUtils(RegisterActivity instance,
      SpannableUtils spannableUtils) {
    instance.spannableUtils = spannableUtils;
  }
}
