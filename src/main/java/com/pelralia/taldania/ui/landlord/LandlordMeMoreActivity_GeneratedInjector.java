/*
 * An entry point that the Hilt component calls to inject a LandlordMeMoreActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordMeMoreActivity_GeneratedInjector {
  void injectLandlordMeMoreActivity(LandlordMeMoreActivity landlordMeMoreActivity);
}
