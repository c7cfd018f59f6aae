/*
 * Makes UserInsertElecVM available to Hilt by binding it into a ViewModel map and adding its class
 * name to a string set, with both keyed by the same name.
 */
package com.pelralia.taldania.ui.user.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInsertElecVM_HiltModules {
  private UserInsertElecVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this map key and the KeyModule string identical, or the two registrations will refer to
     * different names.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.user.vm.UserInsertElecVM")
    public abstract ViewModel binds(UserInsertElecVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.user.vm.UserInsertElecVM";
    }
  }
}
