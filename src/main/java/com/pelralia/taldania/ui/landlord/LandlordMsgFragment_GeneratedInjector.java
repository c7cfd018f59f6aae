/*
 * An entry point that the Hilt component calls to inject a LandlordMsgFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordMsgFragment_GeneratedInjector {
  void injectLandlordMsgFragment(LandlordMsgFragment landlordMsgFragment);
}
