/*
 * An entry point that the Hilt component calls to inject a LandlordBindUserActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordBindUserActivity_GeneratedInjector {
  void injectLandlordBindUserActivity(LandlordBindUserActivity landlordBindUserActivity);
}
