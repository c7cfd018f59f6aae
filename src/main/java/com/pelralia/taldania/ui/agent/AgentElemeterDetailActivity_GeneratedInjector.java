package com.pelralia.taldania.ui.agent;

/**
 * Implemented by the Hilt component; the call fills AgentElemeterDetailActivity's injected fields.
 */
public interface AgentElemeterDetailActivity_GeneratedInjector {
  void injectAgentElemeterDetailActivity(AgentElemeterDetailActivity agentElemeterDetailActivity);
}
