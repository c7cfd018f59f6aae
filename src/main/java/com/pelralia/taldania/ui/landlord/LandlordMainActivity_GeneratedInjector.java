/*
 * An entry point that the Hilt component calls to inject a LandlordMainActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordMainActivity_GeneratedInjector {
  void injectLandlordMainActivity(LandlordMainActivity landlordMainActivity);
}
