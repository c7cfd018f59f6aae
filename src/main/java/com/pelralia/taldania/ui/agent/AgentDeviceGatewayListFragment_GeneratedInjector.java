package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceGatewayListFragment's injected fields.
 */
public interface AgentDeviceGatewayListFragment_GeneratedInjector {
  void injectAgentDeviceGatewayListFragment(AgentDeviceGatewayListFragment agentDeviceGatewayListFragment);
}
