/*
 * Builds AgentBuz objects around one AgentApiService: get() resolves the provider and passes the
 * result to newInstance, which calls the AgentBuz constructor. The static newInstance lets callers
 * supply the service directly.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.AgentApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentBuz_Factory implements Factory<AgentBuz> {
  private final Provider<AgentApiService> agentApiServiceProvider;

  public AgentBuz_Factory(Provider<AgentApiService> agentApiServiceProvider) {
    this.agentApiServiceProvider = agentApiServiceProvider;
  }

  @Override
  public AgentBuz get() {
    // The provider is consulted on every call, so each get() constructs a fresh AgentBuz.
    return newInstance(agentApiServiceProvider.get());
  }

  public static AgentBuz_Factory create(Provider<AgentApiService> agentApiServiceProvider) {
    return new AgentBuz_Factory(agentApiServiceProvider);
  }

  public static AgentBuz newInstance(AgentApiService agentApiService) {
    return new AgentBuz(agentApiService);
  }
}
