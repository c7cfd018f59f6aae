/*
 * Declares one method that injects dependencies into an EngineerInstallGatewayOneFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallGatewayOneFragment_GeneratedInjector {
  void injectEngineerInstallGatewayOneFragment(
      EngineerInstallGatewayOneFragment engineerInstallGatewayOneFragment);
}
