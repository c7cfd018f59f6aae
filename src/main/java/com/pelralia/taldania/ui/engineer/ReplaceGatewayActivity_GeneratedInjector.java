/*
 * Declares one void method taking a ReplaceGatewayActivity, the hook through which its
 * dependencies are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface ReplaceGatewayActivity_GeneratedInjector {
  void injectReplaceGatewayActivity(ReplaceGatewayActivity replaceGatewayActivity);
}
