/*
 * Declares one method that injects dependencies into a supplied
 * PropertyDeviceGatewayDetailActivity instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyDeviceGatewayDetailActivity_GeneratedInjector {
  void injectPropertyDeviceGatewayDetailActivity(
      PropertyDeviceGatewayDetailActivity propertyDeviceGatewayDetailActivity);
}
