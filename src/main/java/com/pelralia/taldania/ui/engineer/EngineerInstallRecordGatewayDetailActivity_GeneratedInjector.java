/*
 * Declares the single method through which an EngineerInstallRecordGatewayDetailActivity receives
 * its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallRecordGatewayDetailActivity_GeneratedInjector {
  void injectEngineerInstallRecordGatewayDetailActivity(
      EngineerInstallRecordGatewayDetailActivity engineerInstallRecordGatewayDetailActivity);
}
