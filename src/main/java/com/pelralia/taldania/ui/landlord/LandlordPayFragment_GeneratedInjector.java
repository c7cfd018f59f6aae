/*
 * An entry point that the Hilt component calls to inject a LandlordPayFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordPayFragment_GeneratedInjector {
  void injectLandlordPayFragment(LandlordPayFragment landlordPayFragment);
}
