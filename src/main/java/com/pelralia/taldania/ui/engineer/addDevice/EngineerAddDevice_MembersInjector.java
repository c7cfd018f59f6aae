/*
 * Fills the injectable fields of an EngineerAddDevice in two steps. The inherited ToastUtils is
 * set through the base activity's injector, then the class's own LocationExt field. Each
 * injectMembers call pulls a value from both providers again, so the providers' scoping decides
 * whether instances are shared.
 */
package com.pelralia.taldania.ui.engineer.addDevice;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.utils.LocationExt;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EngineerAddDevice_MembersInjector implements MembersInjector<EngineerAddDevice> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<LocationExt> locationExtProvider;

  public EngineerAddDevice_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<LocationExt> locationExtProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.locationExtProvider = locationExtProvider;
  }

  public static MembersInjector<EngineerAddDevice> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<LocationExt> locationExtProvider) {
    return new EngineerAddDevice_MembersInjector(toastUtilsProvider, locationExtProvider);
  }

  @Override
  public void injectMembers(EngineerAddDevice instance) {
    // The inherited field is set through the base class's static injector rather than assigned
    // here.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectLocationExt(instance, locationExtProvider.get());
  }

  /**
   * Static, so callers can set the field without building this injector; the field must be visible
   * to this package for the assignment to compile.
   */
  public static void injectLocationExt(EngineerAddDevice instance, LocationExt locationExt) {
    instance.locationExt = locationExt;
  }
}
