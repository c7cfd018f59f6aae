/*
 * An entry point that the Hilt component calls to inject a LandlordElecBillListActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordElecBillListActivity_GeneratedInjector {
  void injectLandlordElecBillListActivity(LandlordElecBillListActivity landlordElecBillListActivity);
}
