/*
 * Fills the injectable fields of a LandlordUploadQrcodeActivity: the inherited toastUtils field
 * through BaseActivity_MembersInjector, then the activity's own spannableUtils field. Unlike the
 * other activity injectors in this package, its second dependency is SpannableUtils, not
 * AccountBuz. The providers are fixed at construction and resolved on every injection.
 */
package com.pelralia.taldania.ui.landlord;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.utils.ToastUtils;
import com.pelralia.taldania.widget.SpannableUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandlordUploadQrcodeActivity_MembersInjector implements MembersInjector<LandlordUploadQrcodeActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SpannableUtils> spannableUtilsProvider;

  public LandlordUploadQrcodeActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<SpannableUtils> spannableUtilsProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.spannableUtilsProvider = spannableUtilsProvider;
  }

  public static MembersInjector<LandlordUploadQrcodeActivity> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<SpannableUtils> spannableUtilsProvider) {
    return new LandlordUploadQrcodeActivity_MembersInjector(toastUtilsProvider, spannableUtilsProvider);
  }

  @Override
  public void injectMembers(LandlordUploadQrcodeActivity instance) {
    // The base-activity field is set first, then the subclass field; a new or shared instance
    // comes back according to each binding's scope.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectSpannableUtils(instance, spannableUtilsProvider.get());
  }

  /**
   * Static so the component can use it without an injector instance; it writes spannableUtils
   * directly, so that field must not be private.
   */
  public static void injectSpannableUtils(LandlordUploadQrcodeActivity instance,
      SpannableUtils spannableUtils) {
    instance.spannableUtils = spannableUtils;
  }
}
