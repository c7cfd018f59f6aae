/*
 * Wires UserEleMeterBalanceVM into Dagger. BindsModule enters it in a ViewModel map keyed by its
 * fully qualified name, and KeyModule puts that name into a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserEleMeterBalanceVM_HiltModules {
  private UserEleMeterBalanceVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are separate literals and must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM")
    public abstract ViewModel binds(UserEleMeterBalanceVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM";
    }
  }
}
