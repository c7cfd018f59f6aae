/*
 * An entry point through which the Hilt component injects the dependencies of a
 * LandlordDeviceElemeterListFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordDeviceElemeterListFragment_GeneratedInjector {
  void injectLandlordDeviceElemeterListFragment(LandlordDeviceElemeterListFragment landlordDeviceElemeterListFragment);
}
