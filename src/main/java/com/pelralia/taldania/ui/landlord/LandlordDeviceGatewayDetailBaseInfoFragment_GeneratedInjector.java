/*
 * An entry point through which the Hilt component injects the fields of a
 * LandlordDeviceGatewayDetailBaseInfoFragment when the fragment attaches.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceGatewayDetailBaseInfoFragment_GeneratedInjector {
  void injectLandlordDeviceGatewayDetailBaseInfoFragment(
      LandlordDeviceGatewayDetailBaseInfoFragment landlordDeviceGatewayDetailBaseInfoFragment);
}
