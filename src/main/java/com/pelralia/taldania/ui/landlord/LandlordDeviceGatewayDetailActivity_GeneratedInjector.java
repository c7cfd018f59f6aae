/*
 * An entry point through which the Hilt component injects a LandlordDeviceGatewayDetailActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceGatewayDetailActivity_GeneratedInjector {
  void injectLandlordDeviceGatewayDetailActivity(
      LandlordDeviceGatewayDetailActivity landlordDeviceGatewayDetailActivity);
}
