/*
 * Declares the single method through which an EngineerDeviceGatewayDetailBaseInfoFragment receives
 * its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceGatewayDetailBaseInfoFragment_GeneratedInjector {
  void injectEngineerDeviceGatewayDetailBaseInfoFragment(
      EngineerDeviceGatewayDetailBaseInfoFragment engineerDeviceGatewayDetailBaseInfoFragment);
}
