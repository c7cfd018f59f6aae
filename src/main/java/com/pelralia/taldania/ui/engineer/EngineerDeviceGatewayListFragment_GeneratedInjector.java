/*
 * Declares one method that injects dependencies into an EngineerDeviceGatewayListFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceGatewayListFragment_GeneratedInjector {
  void injectEngineerDeviceGatewayListFragment(
      EngineerDeviceGatewayListFragment engineerDeviceGatewayListFragment);
}
