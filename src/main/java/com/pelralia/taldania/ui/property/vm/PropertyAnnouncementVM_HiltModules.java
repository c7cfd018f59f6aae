/*
 * Adds PropertyAnnouncementVM to Dagger's ViewModel map under its fully qualified class name, and
 * puts that same name into a string set through KeyModule.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyAnnouncementVM_HiltModules {
  private PropertyAnnouncementVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string KeyModule returns must be edited together when the class is
     * renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM")
    public abstract ViewModel binds(PropertyAnnouncementVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM";
    }
  }
}
