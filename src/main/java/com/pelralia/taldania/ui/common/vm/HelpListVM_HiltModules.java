/*
 * Hooks HelpListVM into Hilt's ViewModel map. BindsModule binds the instance under the class's
 * qualified name, and KeyModule contributes that identical name to a string set.
 */
package com.pelralia.taldania.ui.common.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpListVM_HiltModules {
  private HelpListVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.common.vm.HelpListVM")
    public abstract ViewModel binds(HelpListVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal in step with the StringKey above, since the set entry and map key are
      // matched by this text.
      return "com.pelralia.taldania.ui.common.vm.HelpListVM";
    }
  }
}
