/*
 * Registers PowerVM with Dagger in two halves: one binds the injected instance into a ViewModel
 * map, the other adds a string to a set.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PowerVM_HiltModules {
  private PowerVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or the set entry names no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PowerVM")
    public abstract ViewModel binds(PowerVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.property.vm.PowerVM";
    }
  }
}
