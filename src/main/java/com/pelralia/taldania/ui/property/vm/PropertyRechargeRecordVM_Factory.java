/*
 * Builds PropertyRechargeRecordVM for Dagger. Its two fields hold providers for PropertyBuz and
 * CommunitySelectBuz; create only stores them, and each get() resolves both and passes them in
 * that order to newInstance, which calls the constructor.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyRechargeRecordVM_Factory implements Factory<PropertyRechargeRecordVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public PropertyRechargeRecordVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public PropertyRechargeRecordVM get() {
    // Both providers are queried on every call, so two get() calls yield two view models whose
    // dependencies follow the providers' scope.
    return newInstance(propertyBuzProvider.get(), communitySelectBuzProvider.get());
  }

  public static PropertyRechargeRecordVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    return new PropertyRechargeRecordVM_Factory(propertyBuzProvider, communitySelectBuzProvider);
  }

  public static PropertyRechargeRecordVM newInstance(PropertyBuz propertyBuz,
      CommunitySelectBuz communitySelectBuz) {
    return new PropertyRechargeRecordVM(propertyBuz, communitySelectBuz);
  }
}
