/*
 * Registers HelpVM for Hilt's ViewModel lookup: BindsModule adds it to a string-keyed ViewModel
 * map, and KeyModule adds the same fully qualified name to a string set.
 */
package com.pelralia.taldania.ui.common.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpVM_HiltModules {
  private HelpVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.common.vm.HelpVM")
    public abstract ViewModel binds(HelpVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so the set entry and the map key stay the same.
      return "com.pelralia.taldania.ui.common.vm.HelpVM";
    }
  }
}
