/*
 * Declares the single method through which an EngineerDeviceGatewayDetailElemeterListFragment
 * receives its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceGatewayDetailElemeterListFragment_GeneratedInjector {
  void injectEngineerDeviceGatewayDetailElemeterListFragment(
      EngineerDeviceGatewayDetailElemeterListFragment engineerDeviceGatewayDetailElemeterListFragment);
}
