/*
 * Registers RegisterVM with Hilt's ViewModel lookup: BindsModule places it in a map of ViewModels
 * keyed by its class name, and KeyModule adds that same name to a set of keys.
 */
package com.pelralia.taldania.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterVM_HiltModules {
  private RegisterVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.account.RegisterVM")
    public abstract ViewModel binds(RegisterVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.account.RegisterVM";
    }
  }
}
