/*
 * An entry point through which the Hilt component injects a LandlordRechargeHistoryQueryActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordRechargeHistoryQueryActivity_GeneratedInjector {
  void injectLandlordRechargeHistoryQueryActivity(
      LandlordRechargeHistoryQueryActivity landlordRechargeHistoryQueryActivity);
}
