package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentMeFragment's injected fields.
 */
public interface AgentMeFragment_GeneratedInjector {
  void injectAgentMeFragment(AgentMeFragment agentMeFragment);
}
