/*
 * Builds HouseholderHisVM instances for Dagger from a PropertyBuz provider and a LandlordBuz
 * provider. get() takes one value from each provider and passes both to newInstance, which calls
 * the HouseholderHisVM constructor. create() wraps the two providers in a new factory, and
 * newInstance serves callers that already hold both dependencies.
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
public final class HouseholderHisVM_Factory implements Factory<HouseholderHisVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public HouseholderHisVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public HouseholderHisVM get() {
    // Both providers are asked on every call, so any sharing depends on how the providers are
    // scoped; the argument order must match the constructor, with PropertyBuz first and
    // LandlordBuz second.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get());
  }

  public static HouseholderHisVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new HouseholderHisVM_Factory(propertyBuzProvider, landlordBuzProvider);
  }

  public static HouseholderHisVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz) {
    return new HouseholderHisVM(propertyBuz, landlordBuz);
  }
}
