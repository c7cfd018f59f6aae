/*
 * Declares one void method taking a GatewayDetailEleMeterListFragment, the hook through which its
 * dependencies are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface GatewayDetailEleMeterListFragment_GeneratedInjector {
  void injectGatewayDetailEleMeterListFragment(
      GatewayDetailEleMeterListFragment gatewayDetailEleMeterListFragment);
}
