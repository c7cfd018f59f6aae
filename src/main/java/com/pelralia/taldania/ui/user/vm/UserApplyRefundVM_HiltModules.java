/*
 * Registers UserApplyRefundVM with Dagger. BindsModule maps the view model into a string-keyed
 * ViewModel map, and KeyModule adds the same key to a set of strings.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserApplyRefundVM_HiltModules {
  private UserApplyRefundVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the KeyModule string; both are literals of the class's full name.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserApplyRefundVM")
    public abstract ViewModel binds(UserApplyRefundVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserApplyRefundVM";
    }
  }
}
