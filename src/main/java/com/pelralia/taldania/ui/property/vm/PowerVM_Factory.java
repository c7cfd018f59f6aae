/*
 * Builds PowerVM instances for Dagger from a PropertyBuz provider and a LandlordBuz provider.
 * get() takes one value from each provider and hands both to newInstance, which calls the PowerVM
 * constructor. create() wraps the providers in a new factory, and newInstance serves callers that
 * already hold both dependencies.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PowerVM_Factory implements Factory<PowerVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public PowerVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public PowerVM get() {
    // Both providers are asked on every call, so any sharing depends on how the providers are
    // scoped; PropertyBuz must come first to match the constructor.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get());
  }

  public static PowerVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new PowerVM_Factory(propertyBuzProvider, landlordBuzProvider);
  }

  public static PowerVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz) {
    return new PowerVM(propertyBuz, landlordBuz);
  }
}
