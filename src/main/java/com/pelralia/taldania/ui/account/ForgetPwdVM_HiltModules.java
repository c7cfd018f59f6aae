/*
 * Registers ForgetPwdVM with Hilt in two parts. BindsModule puts it into a map of ViewModel keyed
 * by its class name, and KeyModule adds that same name to a set of keys. The two strings must
 * match for a lookup by name to find the binding.
 */
package com.pelralia.taldania.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgetPwdVM_HiltModules {
  private ForgetPwdVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.account.ForgetPwdVM")
    public abstract ViewModel binds(ForgetPwdVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.account.ForgetPwdVM";
    }
  }
}
