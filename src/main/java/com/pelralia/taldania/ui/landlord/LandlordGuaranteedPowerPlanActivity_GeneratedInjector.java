/*
 * An entry point through which the Hilt component injects a LandlordGuaranteedPowerPlanActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordGuaranteedPowerPlanActivity_GeneratedInjector {
  void injectLandlordGuaranteedPowerPlanActivity(
      LandlordGuaranteedPowerPlanActivity landlordGuaranteedPowerPlanActivity);
}
