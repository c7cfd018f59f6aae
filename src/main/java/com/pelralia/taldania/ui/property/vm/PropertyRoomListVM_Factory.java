/*
 * Supplies PropertyRoomListVM to Dagger from providers of PropertyBuz and CommunitySelectBuz.
 * create wraps them, get resolves both on each call, and newInstance builds the view model; no
 * instance is cached between calls.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyRoomListVM_Factory implements Factory<PropertyRoomListVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public PropertyRoomListVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public PropertyRoomListVM get() {
    // Argument order follows newInstance: PropertyBuz, then CommunitySelectBuz.
    return newInstance(propertyBuzProvider.get(), communitySelectBuzProvider.get());
  }

  public static PropertyRoomListVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    return new PropertyRoomListVM_Factory(propertyBuzProvider, communitySelectBuzProvider);
  }

  public static PropertyRoomListVM newInstance(PropertyBuz propertyBuz,
      CommunitySelectBuz communitySelectBuz) {
    // Callable directly when both dependencies already exist, bypassing the providers.
    return new PropertyRoomListVM(propertyBuz, communitySelectBuz);
  }
}
