/*
 * Supplies the PropertyHomeVM key string to Dagger; get forwards to the static provide, which
 * returns KeyModule.provide's value and throws via Preconditions if it were null.
 */
package com.pelralia.taldania.ui.property.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyHomeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PropertyHomeVM_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PropertyHomeVM_HiltModules.KeyModule.provide());
    }

    /**
     * Loaded on the first create() call, so the shared instance exists only once it is used.
     */
    private static final class InstanceHolder {
        private static final PropertyHomeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PropertyHomeVM_HiltModules_KeyModule_ProvideFactory();
    }
}
