package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceGatewayDetailActivity's injected fields.
 */
public interface AgentDeviceGatewayDetailActivity_GeneratedInjector {
  void injectAgentDeviceGatewayDetailActivity(AgentDeviceGatewayDetailActivity agentDeviceGatewayDetailActivity);
}
