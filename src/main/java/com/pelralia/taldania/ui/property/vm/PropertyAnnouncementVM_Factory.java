/*
 * Builds PropertyAnnouncementVM for Dagger. The factory keeps one Provider per dependency, and
 * every get() resolves both and forwards them to newInstance; newInstance can also be called
 * directly with ready-made objects.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyAnnouncementVM_Factory implements Factory<PropertyAnnouncementVM> {
  /**
   * Declared CommunitySelectBuz first, unlike the neighbouring factories, mirroring this view
   * model's constructor order.
   */
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<PropertyBuz> propertyBuzProvider;

  public PropertyAnnouncementVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<PropertyBuz> propertyBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.propertyBuzProvider = propertyBuzProvider;
  }

  @Override
  public PropertyAnnouncementVM get() {
    // Each call requests values from both providers; whether they are new objects depends on the
    // providers' scope.
    return newInstance(communitySelectBuzProvider.get(), propertyBuzProvider.get());
  }

  public static PropertyAnnouncementVM_Factory create(
      Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<PropertyBuz> propertyBuzProvider) {
    return new PropertyAnnouncementVM_Factory(communitySelectBuzProvider, propertyBuzProvider);
  }

  public static PropertyAnnouncementVM newInstance(CommunitySelectBuz communitySelectBuz,
      PropertyBuz propertyBuz) {
    return new PropertyAnnouncementVM(communitySelectBuz, propertyBuz);
  }
}
