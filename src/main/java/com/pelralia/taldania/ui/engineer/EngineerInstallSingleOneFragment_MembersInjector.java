/*
 * Sets the injectable fields of an EngineerInstallSingleOneFragment. injectMembers hands the toast
 * helper to BaseFragment_MembersInjector for the base-class field, then writes a LocationExt into
 * the fragment's own locationExt field. Both values come from providers queried during that call.
 */
package com.pelralia.taldania.ui.engineer;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.utils.LocationExt;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EngineerInstallSingleOneFragment_MembersInjector implements MembersInjector<EngineerInstallSingleOneFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<LocationExt> locationExtProvider;

  public EngineerInstallSingleOneFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<LocationExt> locationExtProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.locationExtProvider = locationExtProvider;
  }

  public static MembersInjector<EngineerInstallSingleOneFragment> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<LocationExt> locationExtProvider) {
    return new EngineerInstallSingleOneFragment_MembersInjector(toastUtilsProvider, locationExtProvider);
  }

  @Override
  public void injectMembers(EngineerInstallSingleOneFragment instance) {
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    // The inherited field is filled before the subclass field, and a repeat call overwrites both
    // with new provider results.
    injectLocationExt(instance, locationExtProvider.get());
  }

  public static void injectLocationExt(EngineerInstallSingleOneFragment instance,
      LocationExt locationExt) {
    // Because this assigns the field directly, locationExt has to remain non-private and visible
    // within this package.
    instance.locationExt = locationExt;
  }
}
