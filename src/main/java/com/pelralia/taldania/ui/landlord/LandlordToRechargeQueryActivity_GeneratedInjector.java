/*
 * An entry point through which the Hilt component injects a LandlordToRechargeQueryActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordToRechargeQueryActivity_GeneratedInjector {
  void injectLandlordToRechargeQueryActivity(
      LandlordToRechargeQueryActivity landlordToRechargeQueryActivity);
}
