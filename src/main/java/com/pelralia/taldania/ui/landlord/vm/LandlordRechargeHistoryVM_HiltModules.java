/*
 * Two Dagger modules register LandlordRechargeHistoryVM with Hilt: BindsModule maps its fully
 * qualified class name to the injected ViewModel instance, and KeyModule contributes the same
 * class name to a set of string keys.
 */
package com.pelralia.taldania.ui.landlord.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandlordRechargeHistoryVM_HiltModules {
  private LandlordRechargeHistoryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM")
    public abstract ViewModel binds(LandlordRechargeHistoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey value on BindsModule.binds character for character, because both
      // strings name this one view model.
      return "com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM";
    }
  }
}
