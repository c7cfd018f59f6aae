/*
 * Fills the injectable fields of an EngineerDeviceGatewayDetailBaseInfoFragment. injectMembers
 * first sets the toast helper through BaseFragment_MembersInjector, then assigns a DeviceBuz to
 * the fragment's devicuBuz field. Both values are fetched from their providers at injection time.
 */
package com.pelralia.taldania.ui.engineer;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector implements MembersInjector<EngineerDeviceGatewayDetailBaseInfoFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<DeviceBuz> devicuBuzProvider;

  public EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector(
      Provider<ToastUtils> toastUtilsProvider, Provider<DeviceBuz> devicuBuzProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.devicuBuzProvider = devicuBuzProvider;
  }

  public static MembersInjector<EngineerDeviceGatewayDetailBaseInfoFragment> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<DeviceBuz> devicuBuzProvider) {
    return new EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector(toastUtilsProvider, devicuBuzProvider);
  }

  @Override
  public void injectMembers(EngineerDeviceGatewayDetailBaseInfoFragment instance) {
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    // The base-class field is set first, then the subclass field, and each call pulls fresh values
    // from the providers.
    injectDevicuBuz(instance, devicuBuzProvider.get());
  }

  public static void injectDevicuBuz(EngineerDeviceGatewayDetailBaseInfoFragment instance,
      DeviceBuz devicuBuz) {
    // This is a direct field write, so devicuBuz must stay non-private and reachable from this
    // package.
    instance.devicuBuz = devicuBuz;
  }
}
