/*
 * An entry point through which the Hilt component injects a LandlordRechargeHistoryActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordRechargeHistoryActivity_GeneratedInjector {
  void injectLandlordRechargeHistoryActivity(
      LandlordRechargeHistoryActivity landlordRechargeHistoryActivity);
}
