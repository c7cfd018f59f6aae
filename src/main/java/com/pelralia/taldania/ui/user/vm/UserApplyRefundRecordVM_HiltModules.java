/*
 * Registers UserApplyRefundRecordVM with Dagger in two modules. BindsModule maps it under a string
 * key in a ViewModel map, and KeyModule adds that same key to a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserApplyRefundRecordVM_HiltModules {
  private UserApplyRefundRecordVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The keys are plain literals, so renaming or moving the class means changing this string and
     * the one in KeyModule together.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM")
    public abstract ViewModel binds(UserApplyRefundRecordVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM";
    }
  }
}
