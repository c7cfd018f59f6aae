package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentDeviceElemeterListFragment's injected fields.
 */
public interface AgentDeviceElemeterListFragment_GeneratedInjector {
  void injectAgentDeviceElemeterListFragment(AgentDeviceElemeterListFragment agentDeviceElemeterListFragment);
}
