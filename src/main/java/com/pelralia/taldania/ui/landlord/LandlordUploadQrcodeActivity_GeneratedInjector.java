/*
 * An entry point that the Hilt component calls to inject a LandlordUploadQrcodeActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordUploadQrcodeActivity_GeneratedInjector {
  void injectLandlordUploadQrcodeActivity(
      LandlordUploadQrcodeActivity landlordUploadQrcodeActivity);
}
