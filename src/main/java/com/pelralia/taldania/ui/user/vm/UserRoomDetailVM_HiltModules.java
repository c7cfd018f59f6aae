/*
 * Registers UserRoomDetailVM in two Dagger multibindings: BindsModule adds it to a String-keyed
 * map of ViewModel, and KeyModule contributes its fully qualified class name to a set of strings.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserRoomDetailVM_HiltModules {
  private UserRoomDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserRoomDetailVM")
    public abstract ViewModel binds(UserRoomDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so the set entry and the map key refer to
      // the same view model.
      return "com.pelralia.taldania.ui.user.vm.UserRoomDetailVM";
    }
  }
}
