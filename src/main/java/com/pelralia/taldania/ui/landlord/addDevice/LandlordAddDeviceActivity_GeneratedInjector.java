/*
 * Declares one method that injects dependencies into a LandlordAddDeviceActivity.
 */
package com.pelralia.taldania.ui.landlord.addDevice;

public interface LandlordAddDeviceActivity_GeneratedInjector {
  void injectLandlordAddDeviceActivity(LandlordAddDeviceActivity landlordAddDeviceActivity);
}
