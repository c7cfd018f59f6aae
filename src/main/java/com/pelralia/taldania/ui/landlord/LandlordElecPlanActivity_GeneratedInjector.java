/*
 * An entry point that the Hilt component calls to inject a LandlordElecPlanActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordElecPlanActivity_GeneratedInjector {
  void injectLandlordElecPlanActivity(LandlordElecPlanActivity landlordElecPlanActivity);
}
