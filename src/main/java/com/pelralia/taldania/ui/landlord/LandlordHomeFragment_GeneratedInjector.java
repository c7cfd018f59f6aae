/*
 * An entry point that the Hilt component calls to inject a LandlordHomeFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordHomeFragment_GeneratedInjector {
  void injectLandlordHomeFragment(LandlordHomeFragment landlordHomeFragment);
}
