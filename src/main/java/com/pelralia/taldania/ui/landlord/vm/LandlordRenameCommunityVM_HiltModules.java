/*
 * Places LandlordRenameCommunityVM into Dagger multibindings keyed by its full class name.
 * BindsModule maps that String to the instance as a ViewModel, and KeyModule contributes the
 * identical String to a set of keys.
 */
package com.pelralia.taldania.ui.landlord.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandlordRenameCommunityVM_HiltModules {
  private LandlordRenameCommunityVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM")
    public abstract ViewModel binds(LandlordRenameCommunityVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the StringKey on binds, so the set and the map agree on the
     * name.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM";
    }
  }
}
