/*
 * Dagger members injector for LoginActivity that sets four fields after construction: ToastUtils,
 * SpannableUtils, AccountBuz and JPushBuz. injectMembers draws one value from each provider per
 * call and passes it to a static setter that writes the field directly. The ToastUtils field is
 * set through BaseActivity_MembersInjector, while the other three use the setters here.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.push.JPushBuz;
import com.pelralia.taldania.utils.ToastUtils;
import com.pelralia.taldania.widget.SpannableUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SpannableUtils> spannableUtilsProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<JPushBuz> jPushBuzProvider;

  public LoginActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<SpannableUtils> spannableUtilsProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<JPushBuz> jPushBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.spannableUtilsProvider = spannableUtilsProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.jPushBuzProvider = jPushBuzProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ToastUtils> toastUtilsProvider,
      Provider<SpannableUtils> spannableUtilsProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<JPushBuz> jPushBuzProvider) {
    return new LoginActivity_MembersInjector(toastUtilsProvider, spannableUtilsProvider, accountBuzProvider, jPushBuzProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base class's field is filled first, by its own injector's setter, before the fields
    // declared on LoginActivity.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectSpannableUtils(instance, spannableUtilsProvider.get());
    injectAccountBuz(instance, accountBuzProvider.get());
    injectJPushBuz(instance, jPushBuzProvider.get());
  }

  /**
   * Writes the field directly, so spannableUtils must stay non-private and reachable from this
   * package; the two setters below follow the same rule.
   */
  public static void injectSpannableUtils(LoginActivity instance, SpannableUtils spannableUtils) {
    instance.spannableUtils = spannableUtils;
  }

  public static void injectAccountBuz(LoginActivity instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }

  public static void injectJPushBuz(LoginActivity instance, JPushBuz jPushBuz) {
    instance.jPushBuz = jPushBuz;
  }
}
