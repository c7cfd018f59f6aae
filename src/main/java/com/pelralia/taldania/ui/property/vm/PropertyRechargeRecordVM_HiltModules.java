/*
 * Hooks PropertyRechargeRecordVM into Dagger by binding it into a ViewModel map under its fully
 * qualified name and contributing the same name to a string set from KeyModule.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyRechargeRecordVM_HiltModules {
  private PropertyRechargeRecordVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM")
    public abstract ViewModel binds(PropertyRechargeRecordVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming or moving the class means updating both this string and the @StringKey.
      return "com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM";
    }
  }
}
