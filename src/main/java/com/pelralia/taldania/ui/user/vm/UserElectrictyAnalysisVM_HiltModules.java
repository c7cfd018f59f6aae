/*
 * Registers UserElectrictyAnalysisVM with Hilt under its fully qualified class name, once as an
 * entry in a ViewModel map and once as a string in a key set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserElectrictyAnalysisVM_HiltModules {
  private UserElectrictyAnalysisVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string that KeyModule adds to the set, so both entries name the
     * same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM")
    public abstract ViewModel binds(UserElectrictyAnalysisVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM";
    }
  }
}
