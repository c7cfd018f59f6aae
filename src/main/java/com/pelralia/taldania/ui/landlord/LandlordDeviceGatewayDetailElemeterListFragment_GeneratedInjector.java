/*
 * An entry point through which the Hilt component injects the fields of a
 * LandlordDeviceGatewayDetailElemeterListFragment when it is attached.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceGatewayDetailElemeterListFragment_GeneratedInjector {
  void injectLandlordDeviceGatewayDetailElemeterListFragment(
      LandlordDeviceGatewayDetailElemeterListFragment landlordDeviceGatewayDetailElemeterListFragment);
}
