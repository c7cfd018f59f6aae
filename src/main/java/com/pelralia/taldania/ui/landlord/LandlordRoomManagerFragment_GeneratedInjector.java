/*
 * An entry point that the Hilt component calls to inject a LandlordRoomManagerFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordRoomManagerFragment_GeneratedInjector {
  void injectLandlordRoomManagerFragment(
      LandlordRoomManagerFragment landlordRoomManagerFragment);
}
