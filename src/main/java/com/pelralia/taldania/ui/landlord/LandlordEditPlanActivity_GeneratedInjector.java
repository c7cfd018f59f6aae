/*
 * An entry point that the Hilt component calls to inject a LandlordEditPlanActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordEditPlanActivity_GeneratedInjector {
  void injectLandlordEditPlanActivity(LandlordEditPlanActivity landlordEditPlanActivity);
}
