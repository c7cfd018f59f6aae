/*
 * Declares one method that injects dependencies into an EngineerInstallGatewayTwoFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallGatewayTwoFragment_GeneratedInjector {
  void injectEngineerInstallGatewayTwoFragment(
      EngineerInstallGatewayTwoFragment engineerInstallGatewayTwoFragment);
}
