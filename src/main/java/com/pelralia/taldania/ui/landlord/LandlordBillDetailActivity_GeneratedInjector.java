/*
 * An entry point that the Hilt component calls to inject a LandlordBillDetailActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordBillDetailActivity_GeneratedInjector {
  void injectLandlordBillDetailActivity(LandlordBillDetailActivity landlordBillDetailActivity);
}
