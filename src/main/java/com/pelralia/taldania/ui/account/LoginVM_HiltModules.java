/*
 * Registers LoginVM with Hilt. BindsModule binds it into the ViewModel map under its class name,
 * and KeyModule adds the same name to the key set. Both strings must stay identical for a lookup
 * by name to work.
 */
package com.pelralia.taldania.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginVM_HiltModules {
  private LoginVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.account.LoginVM")
    public abstract ViewModel binds(LoginVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.account.LoginVM";
    }
  }
}
