/*
 * Registers PropertyHomeVM with Dagger: BindsModule places the injected object in a ViewModel map
 * under its fully qualified name, and KeyModule adds the same name to a string set.
 */
package com.pelralia.taldania.ui.property.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PropertyHomeVM_HiltModules {
    private PropertyHomeVM_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.pelralia.taldania.ui.property.vm.PropertyHomeVM")
        public abstract ViewModel binds(PropertyHomeVM viewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Keep equal to the @StringKey on binds; a mismatch leaves the two entries unrelated.
            return "com.pelralia.taldania.ui.property.vm.PropertyHomeVM";
        }
    }
}
