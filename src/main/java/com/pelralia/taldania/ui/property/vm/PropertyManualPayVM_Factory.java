/*
 * Creates PropertyManualPayVM for Dagger from one PropertyBuz provider; get resolves the provider
 * on every call and passes the result to newInstance, which runs the constructor.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyManualPayVM_Factory implements Factory<PropertyManualPayVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  public PropertyManualPayVM_Factory(Provider<PropertyBuz> propertyBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
  }

  @Override
  public PropertyManualPayVM get() {
    return newInstance(propertyBuzProvider.get());
  }

  public static PropertyManualPayVM_Factory create(Provider<PropertyBuz> propertyBuzProvider) {
    // Nothing is resolved here; the provider is only stored for later get calls.
    return new PropertyManualPayVM_Factory(propertyBuzProvider);
  }

  public static PropertyManualPayVM newInstance(PropertyBuz propertyBuz) {
    return new PropertyManualPayVM(propertyBuz);
  }
}
