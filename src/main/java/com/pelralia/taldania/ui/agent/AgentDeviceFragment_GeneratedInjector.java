package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceFragment's injected fields.
 */
public interface AgentDeviceFragment_GeneratedInjector {
  void injectAgentDeviceFragment(AgentDeviceFragment agentDeviceFragment);
}
