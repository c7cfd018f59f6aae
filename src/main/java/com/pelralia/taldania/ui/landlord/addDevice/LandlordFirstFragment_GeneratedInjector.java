/*
 * Declares one method that injects dependencies into a LandlordFirstFragment.
 */
package com.pelralia.taldania.ui.landlord.addDevice;

public interface LandlordFirstFragment_GeneratedInjector {
  void injectLandlordFirstFragment(LandlordFirstFragment landlordFirstFragment);
}
