/*
 * Declares the single method through which an EngineerGatewayInstallRecordQueryActivity receives
 * its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerGatewayInstallRecordQueryActivity_GeneratedInjector {
  void injectEngineerGatewayInstallRecordQueryActivity(
      EngineerGatewayInstallRecordQueryActivity engineerGatewayInstallRecordQueryActivity);
}
