/*
 * Registers UnionBusinessConfigVM in Dagger multibindings under its full class name. BindsModule
 * maps the String to the instance as a ViewModel, and KeyModule contributes that String to a set.
 */
package com.pelralia.taldania.ui.landlord.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UnionBusinessConfigVM_HiltModules {
  private UnionBusinessConfigVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM")
    public abstract ViewModel binds(UnionBusinessConfigVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal matches the StringKey on binds, so both bindings name the class identically;
     * changing one alone would break that match.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM";
    }
  }
}
