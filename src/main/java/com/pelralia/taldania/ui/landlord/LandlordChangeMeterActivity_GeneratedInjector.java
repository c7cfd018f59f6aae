/*
 * An entry point that the Hilt component calls to inject a LandlordChangeMeterActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordChangeMeterActivity_GeneratedInjector {
  void injectLandlordChangeMeterActivity(LandlordChangeMeterActivity landlordChangeMeterActivity);
}
