/*
 * An entry point that the Hilt component calls to inject a LandlordMeFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordMeFragment_GeneratedInjector {
  void injectLandlordMeFragment(LandlordMeFragment landlordMeFragment);
}
