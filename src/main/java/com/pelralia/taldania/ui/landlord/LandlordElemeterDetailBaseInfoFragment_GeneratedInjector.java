/*
 * An entry point through which the Hilt component injects the fields of a
 * LandlordElemeterDetailBaseInfoFragment.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordElemeterDetailBaseInfoFragment_GeneratedInjector {
  void injectLandlordElemeterDetailBaseInfoFragment(
      LandlordElemeterDetailBaseInfoFragment landlordElemeterDetailBaseInfoFragment);
}
