/*
 * Registers ModifyElemeterInfoVM with Hilt's view model lookup: BindsModule places it into a
 * multibound ViewModel map keyed by its fully qualified class name, and KeyModule contributes the
 * same name to a multibound set of keys.
 */
package com.pelralia.taldania.ui.landlord;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModifyElemeterInfoVM_HiltModules {
  private ModifyElemeterInfoVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM")
    public abstract ViewModel binds(ModifyElemeterInfoVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on binds exactly, so that the key in the set matches
      // the map entry.
      return "com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM";
    }
  }
}
