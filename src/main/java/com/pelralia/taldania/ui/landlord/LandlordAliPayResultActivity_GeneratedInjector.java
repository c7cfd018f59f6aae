/*
 * An entry point that the Hilt component calls to inject a LandlordAliPayResultActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordAliPayResultActivity_GeneratedInjector {
  void injectLandlordAliPayResultActivity(LandlordAliPayResultActivity landlordAliPayResultActivity);
}
