/*
 * An entry point that the Hilt component calls to inject a LandlordDeviceFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceFragment_GeneratedInjector {
  void injectLandlordDeviceFragment(LandlordDeviceFragment landlordDeviceFragment);
}
