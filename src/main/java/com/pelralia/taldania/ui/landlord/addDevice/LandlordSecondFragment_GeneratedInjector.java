/*
 * Declares one method that injects dependencies into a LandlordSecondFragment.
 */
package com.pelralia.taldania.ui.landlord.addDevice;

public interface LandlordSecondFragment_GeneratedInjector {
  void injectLandlordSecondFragment(LandlordSecondFragment landlordSecondFragment);
}
