/*
 * Registers PropertyRoomListVM in Dagger's ViewModel map under its fully qualified name, and
 * KeyModule adds the same name to a string set.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyRoomListVM_HiltModules {
  private PropertyRoomListVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to KeyModule's string, or the two entries stop naming the same view
     * model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.ui.property.vm.PropertyRoomListVM")
    public abstract ViewModel binds(PropertyRoomListVM viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelralia.taldania.ui.property.vm.PropertyRoomListVM";
    }
  }
}
