/*
 * Registers AgentHomeVM with Hilt in two ways. BindsModule puts the view model into a map keyed by
 * its class name. KeyModule adds that same name to a set of keys.
 */
package com.pelralia.taldania.ui.agent.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that make AgentHomeVM reachable through Hilt's view model lookup.
 */
public final class AgentHomeVM_HiltModules {
  private AgentHomeVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.agent.vm.AgentHomeVM")
    public abstract ViewModel binds(AgentHomeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay equal to the @StringKey on BindsModule.binds, because both strings name the
      // same view model.
      return "com.pelralia.taldania.ui.agent.vm.AgentHomeVM";
    }
  }
}
