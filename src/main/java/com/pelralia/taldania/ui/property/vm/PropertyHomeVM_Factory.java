/*
 * Produces PropertyHomeVM for Dagger from a PropertyBuz provider and a CommunitySelectBuz
 * provider. create wraps the two providers, get resolves them on each call, and newInstance runs
 * the constructor, so a caller holding concrete objects can skip the providers entirely.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyHomeVM_Factory implements Factory<PropertyHomeVM> {
    private final Provider<PropertyBuz> propertyBuzProvider;

    /**
     * Stored as a Provider rather than a value so each get() can ask for one afresh.
     */
    private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

    public PropertyHomeVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
                                  Provider<CommunitySelectBuz> communitySelectBuzProvider) {
        this.propertyBuzProvider = propertyBuzProvider;
        this.communitySelectBuzProvider = communitySelectBuzProvider;
    }

    @Override
    public PropertyHomeVM get() {
        return newInstance(propertyBuzProvider.get(), communitySelectBuzProvider.get());
    }

    public static PropertyHomeVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
                                                Provider<CommunitySelectBuz> communitySelectBuzProvider) {
        return new PropertyHomeVM_Factory(propertyBuzProvider, communitySelectBuzProvider);
    }

    public static PropertyHomeVM newInstance(PropertyBuz propertyBuz,
                                             CommunitySelectBuz communitySelectBuz) {
        // Constructor order is PropertyBuz, then CommunitySelectBuz.
        return new PropertyHomeVM(propertyBuz, communitySelectBuz);
    }
}
