/*
 * An entry point that the Hilt component calls to inject a LandlordElemeterDetailActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordElemeterDetailActivity_GeneratedInjector {
  void injectLandlordElemeterDetailActivity(
      LandlordElemeterDetailActivity landlordElemeterDetailActivity);
}
