/*
 * Declares one method that injects dependencies into an EngineerDeviceGatewayDetailActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceGatewayDetailActivity_GeneratedInjector {
  void injectEngineerDeviceGatewayDetailActivity(
      EngineerDeviceGatewayDetailActivity engineerDeviceGatewayDetailActivity);
}
