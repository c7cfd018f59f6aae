/*
 * Registers ElectricityMeterListVM for Hilt's ViewModel creation. BindsModule contributes the
 * instance to a map under the class's qualified name, and KeyModule puts the same name into a
 * string set used as the key list.
 */
package com.pelralia.taldania.ui.common.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ElectricityMeterListVM_HiltModules {
  private ElectricityMeterListVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Abstract with a private constructor, so the module can only hold the binds declaration.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM")
    public abstract ViewModel binds(ElectricityMeterListVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM";
    }
  }
}
