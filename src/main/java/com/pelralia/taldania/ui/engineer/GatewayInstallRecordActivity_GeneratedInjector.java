/*
 * Declares one void method taking a GatewayInstallRecordActivity, the hook through which its
 * dependencies are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface GatewayInstallRecordActivity_GeneratedInjector {
  void injectGatewayInstallRecordActivity(GatewayInstallRecordActivity gatewayInstallRecordActivity);
}
