package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceGatewayDetailBaseInfoFragment's injected fields.
 */
public interface AgentDeviceGatewayDetailBaseInfoFragment_GeneratedInjector {
  void injectAgentDeviceGatewayDetailBaseInfoFragment(AgentDeviceGatewayDetailBaseInfoFragment agentDeviceGatewayDetailBaseInfoFragment);
}
