/*
 * Registers UserBuyElecRecordVM in Dagger multibindings. BindsModule adds it to a ViewModel map
 * keyed by its full class name, and KeyModule adds that name to a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserBuyElecRecordVM_HiltModules {
  private UserBuyElecRecordVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means updating this key and KeyModule's string together.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM")
    public abstract ViewModel binds(UserBuyElecRecordVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM";
    }
  }
}
