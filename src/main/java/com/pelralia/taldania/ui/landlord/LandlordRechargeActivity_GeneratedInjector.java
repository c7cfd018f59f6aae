/*
 * An entry point that the Hilt component calls to inject a LandlordRechargeActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordRechargeActivity_GeneratedInjector {
  void injectLandlordRechargeActivity(LandlordRechargeActivity landlordRechargeActivity);
}
