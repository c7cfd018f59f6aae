/*
 * Builds ElecFeeVM instances for Dagger from two providers, one for PropertyBuz and one for
 * LandlordBuz. get() takes a value from each and hands both to newInstance, which calls the
 * ElecFeeVM constructor. create() wraps the providers in a new factory, and newInstance serves
 * callers that already hold both dependencies.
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
public final class ElecFeeVM_Factory implements Factory<ElecFeeVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public ElecFeeVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public ElecFeeVM get() {
    // Both providers are asked on every call, so any sharing depends on how the providers are
    // scoped; PropertyBuz must come first to match the constructor order.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get());
  }

  public static ElecFeeVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new ElecFeeVM_Factory(propertyBuzProvider, landlordBuzProvider);
  }

  public static ElecFeeVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz) {
    return new ElecFeeVM(propertyBuz, landlordBuz);
  }
}
