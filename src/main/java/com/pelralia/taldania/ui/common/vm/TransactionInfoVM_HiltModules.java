/*
 * Registers TransactionInfoVM for Hilt: BindsModule maps its fully qualified name to the ViewModel
 * type, and KeyModule adds that name to a set of keys.
 */
package com.pelralia.taldania.ui.common.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionInfoVM_HiltModules {
  private TransactionInfoVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.common.vm.TransactionInfoVM")
    public abstract ViewModel binds(TransactionInfoVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds character for character, so both contributions share one
      // key.
      return "com.pelralia.taldania.ui.common.vm.TransactionInfoVM";
    }
  }
}
