/*
 * Declares one method that injects dependencies into a supplied PropertyDeviceGatewayListFragment
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyDeviceGatewayListFragment_GeneratedInjector {
  void injectPropertyDeviceGatewayListFragment(
      PropertyDeviceGatewayListFragment propertyDeviceGatewayListFragment);
}
