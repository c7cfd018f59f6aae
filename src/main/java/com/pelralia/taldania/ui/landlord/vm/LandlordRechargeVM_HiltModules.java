/*
 * Registers LandlordRechargeVM with Dagger multibindings under its fully qualified class name.
 * BindsModule puts the instance into a String-keyed map of ViewModel, and KeyModule adds the same
 * name to a set of Strings.
 */
package com.pelralia.taldania.ui.landlord.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandlordRechargeVM_HiltModules {
  private LandlordRechargeVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM")
    public abstract ViewModel binds(LandlordRechargeVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned text equals the StringKey on binds above, so the set entry and the map key name
     * the class the same way.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM";
    }
  }
}
