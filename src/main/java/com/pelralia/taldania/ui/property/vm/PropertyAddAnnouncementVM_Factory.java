/*
 * Creates PropertyAddAnnouncementVM for Dagger from two Providers held in final fields. Each get()
 * pulls a value from both providers and hands them to newInstance, so how long a PropertyBuz or
 * CommunitySelectBuz lives depends on those providers' scope.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyAddAnnouncementVM_Factory implements Factory<PropertyAddAnnouncementVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public PropertyAddAnnouncementVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public PropertyAddAnnouncementVM get() {
    // Order matches the constructor: PropertyBuz first, then CommunitySelectBuz.
    return newInstance(propertyBuzProvider.get(), communitySelectBuzProvider.get());
  }

  public static PropertyAddAnnouncementVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    // Only stores the providers; no dependency is requested until get runs.
    return new PropertyAddAnnouncementVM_Factory(propertyBuzProvider, communitySelectBuzProvider);
  }

  public static PropertyAddAnnouncementVM newInstance(PropertyBuz propertyBuz,
      CommunitySelectBuz communitySelectBuz) {
    return new PropertyAddAnnouncementVM(propertyBuz, communitySelectBuz);
  }
}
