/*
 * Registers UserElecBillDetailVM with Dagger. BindsModule maps it into a ViewModel map under its
 * full class name, and KeyModule adds that same name to a string set.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserElecBillDetailVM_HiltModules {
  private UserElecBillDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * These two literals are not derived from the class, so a rename must update both.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM")
    public abstract ViewModel binds(UserElecBillDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM";
    }
  }
}
