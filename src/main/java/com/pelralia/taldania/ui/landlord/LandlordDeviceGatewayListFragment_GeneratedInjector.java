/*
 * An entry point through which the Hilt component injects a LandlordDeviceGatewayListFragment's
 * dependencies.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceGatewayListFragment_GeneratedInjector {
  void injectLandlordDeviceGatewayListFragment(
      LandlordDeviceGatewayListFragment landlordDeviceGatewayListFragment);
}
