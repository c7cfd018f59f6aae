/*
 * KeyModule adds the HouseholderHisVM class name to a set of strings, and BindsModule binds
 * HouseholderHisVM into a ViewModel map under that same string. The set entry and the map key must
 * stay identical, or a lookup by key will not find the bound view model.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register {@link HouseholderHisVM} under its class-name key.
 */
public final class HouseholderHisVM_HiltModules {
  private HouseholderHisVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.property.vm.HouseholderHisVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.HouseholderHisVM")
    public abstract ViewModel binds(HouseholderHisVM vm);
  }
}
