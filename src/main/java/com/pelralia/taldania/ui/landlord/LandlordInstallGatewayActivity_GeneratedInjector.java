/*
 * An entry point that the Hilt component calls to inject a LandlordInstallGatewayActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordInstallGatewayActivity_GeneratedInjector {
  void injectLandlordInstallGatewayActivity(
      LandlordInstallGatewayActivity landlordInstallGatewayActivity);
}
