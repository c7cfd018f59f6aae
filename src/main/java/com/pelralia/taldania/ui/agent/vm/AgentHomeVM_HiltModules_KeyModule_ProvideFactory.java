package com.pelralia.taldania.ui.agent.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AgentHomeVM's key string. It holds no state, so one shared instance is enough.
 */
public final class AgentHomeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AgentHomeVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on the first call, which gives lazy and thread-safe creation
    // of the single instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null. Here it returns a constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(AgentHomeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AgentHomeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentHomeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
