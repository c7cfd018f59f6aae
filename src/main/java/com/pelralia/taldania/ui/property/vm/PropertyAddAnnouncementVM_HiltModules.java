/*
 * Links PropertyAddAnnouncementVM into Dagger: BindsModule maps its fully qualified name to the
 * injected instance as a ViewModel, and KeyModule contributes that same name to a string set.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyAddAnnouncementVM_HiltModules {
  private PropertyAddAnnouncementVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM")
    public abstract ViewModel binds(PropertyAddAnnouncementVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above so the set entry and map entry correspond.
      return "com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM";
    }
  }
}
