/*
 * Registers UserElecBillVM in Dagger multibindings. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified name, and KeyModule adds that name to a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserElecBillVM_HiltModules {
  private UserElecBillVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key literal must match the one in KeyModule, so a rename needs both changed.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserElecBillVM")
    public abstract ViewModel binds(UserElecBillVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserElecBillVM";
    }
  }
}
