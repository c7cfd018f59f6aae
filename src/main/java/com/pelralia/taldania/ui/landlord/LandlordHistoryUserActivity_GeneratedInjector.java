/*
 * An entry point that the Hilt component calls to inject a LandlordHistoryUserActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordHistoryUserActivity_GeneratedInjector {
  void injectLandlordHistoryUserActivity(LandlordHistoryUserActivity landlordHistoryUserActivity);
}
