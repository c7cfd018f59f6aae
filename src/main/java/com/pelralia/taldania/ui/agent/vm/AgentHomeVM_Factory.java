package com.pelralia.taldania.ui.agent.vm;

import com.pelralia.taldania.buz.AgentBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AgentHomeVM. Each get() makes a new view model from the value the provider returns at
 * that moment.
 */
public final class AgentHomeVM_Factory implements Factory<AgentHomeVM> {
  private final Provider<AgentBuz> agentBuzProvider;

  public AgentHomeVM_Factory(Provider<AgentBuz> agentBuzProvider) {
    this.agentBuzProvider = agentBuzProvider;
  }

  @Override
  public AgentHomeVM get() {
    return newInstance(agentBuzProvider.get());
  }

  public static AgentHomeVM_Factory create(Provider<AgentBuz> agentBuzProvider) {
    return new AgentHomeVM_Factory(agentBuzProvider);
  }

  public static AgentHomeVM newInstance(AgentBuz agentBuz) {
    return new AgentHomeVM(agentBuz);
  }
}
