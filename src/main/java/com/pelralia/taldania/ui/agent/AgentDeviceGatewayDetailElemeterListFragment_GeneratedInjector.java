package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceGatewayDetailElemeterListFragment's injected fields.
 */
public interface AgentDeviceGatewayDetailElemeterListFragment_GeneratedInjector {
  void injectAgentDeviceGatewayDetailElemeterListFragment(AgentDeviceGatewayDetailElemeterListFragment agentDeviceGatewayDetailElemeterListFragment);
}
