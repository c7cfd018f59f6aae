package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentMainActivity's injected fields.
 */
public interface AgentMainActivity_GeneratedInjector {
  void injectAgentMainActivity(AgentMainActivity agentMainActivity);
}
