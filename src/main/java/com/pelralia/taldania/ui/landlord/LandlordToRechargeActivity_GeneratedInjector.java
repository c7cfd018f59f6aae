/*
 * An entry point that the Hilt component calls to inject a LandlordToRechargeActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordToRechargeActivity_GeneratedInjector {
  void injectLandlordToRechargeActivity(LandlordToRechargeActivity landlordToRechargeActivity);
}
