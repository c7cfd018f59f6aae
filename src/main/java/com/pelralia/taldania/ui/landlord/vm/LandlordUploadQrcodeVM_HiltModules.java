/*
 * Adds LandlordUploadQrcodeVM to Dagger multibindings under its fully qualified name. BindsModule
 * maps that String to the instance typed as ViewModel; KeyModule puts the same String into a set
 * of keys.
 */
package com.pelralia.taldania.ui.landlord.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandlordUploadQrcodeVM_HiltModules {
  private LandlordUploadQrcodeVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM")
    public abstract ViewModel binds(LandlordUploadQrcodeVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must keep the same text as the StringKey on binds, or the set entry and the map key would
     * name different classes.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM";
    }
  }
}
