/*
 * Registers PropertyMsgVM: BindsModule exposes the injected object as a ViewModel map entry keyed
 * by its fully qualified name, and KeyModule adds that name to a string set.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyMsgVM_HiltModules {
  private PropertyMsgVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyMsgVM")
    public abstract ViewModel binds(PropertyMsgVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey value in BindsModule.
      return "com.pelralia.taldania.ui.property.vm.PropertyMsgVM";
    }
  }
}
