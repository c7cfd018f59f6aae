/*
 * Hooks UserBalanceDetailVM into Dagger's multibindings. BindsModule binds it into a ViewModel map
 * under its full class name, and KeyModule contributes that name to a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserBalanceDetailVM_HiltModules {
  private UserBalanceDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule's set entry are separate literals that must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM")
    public abstract ViewModel binds(UserBalanceDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM";
    }
  }
}
