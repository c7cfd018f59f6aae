/*
 * Registers RoomDetailVM for Hilt. BindsModule maps the view model into a ViewModel map under its
 * class-name string. KeyModule contributes that same string to a set of keys.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RoomDetailVM_HiltModules {
  private RoomDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.RoomDetailVM")
    public abstract ViewModel binds(RoomDetailVM vm);
  }

  @SuppressWarnings("unchecked")
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on BindsModule exactly, otherwise the key set and the
      // ViewModel map disagree.
      return "com.pelralia.taldania.ui.property.vm.RoomDetailVM";
    }
  }
}
