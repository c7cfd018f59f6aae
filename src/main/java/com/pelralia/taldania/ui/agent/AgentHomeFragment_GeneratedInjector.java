package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentHomeFragment's injected fields.
 */
public interface AgentHomeFragment_GeneratedInjector {
  void injectAgentHomeFragment(AgentHomeFragment agentHomeFragment);
}
