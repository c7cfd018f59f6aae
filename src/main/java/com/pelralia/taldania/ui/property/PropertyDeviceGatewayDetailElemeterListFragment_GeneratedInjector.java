/*
 * Declares one method that an injection component implements to inject dependencies into a
 * supplied PropertyDeviceGatewayDetailElemeterListFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyDeviceGatewayDetailElemeterListFragment_GeneratedInjector {
  void injectPropertyDeviceGatewayDetailElemeterListFragment(
      PropertyDeviceGatewayDetailElemeterListFragment propertyDeviceGatewayDetailElemeterListFragment
  );
}
