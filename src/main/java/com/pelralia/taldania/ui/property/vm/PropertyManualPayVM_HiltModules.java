/*
 * Makes PropertyManualPayVM available through Dagger's ViewModel map, keyed by its fully qualified
 * name, and adds that name to a string set via KeyModule.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyManualPayVM_HiltModules {
  private PropertyManualPayVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's returned string name the same class and must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyManualPayVM")
    public abstract ViewModel binds(PropertyManualPayVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.property.vm.PropertyManualPayVM";
    }
  }
}
