/*
 * Declares one method for injecting dependencies into an EngineerInstallGatewayActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallGatewayActivity_GeneratedInjector {
  void injectEngineerInstallGatewayActivity(
      EngineerInstallGatewayActivity engineerInstallGatewayActivity);
}
