/*
 * Builds BindVM instances for Dagger. The factory holds a PropertyBuz provider and a LandlordBuz
 * provider, and get() passes one value from each to newInstance, which calls the BindVM
 * constructor. create() wraps the two providers in a new factory, and newInstance serves callers
 * that already hold both dependencies.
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
public final class BindVM_Factory implements Factory<BindVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public BindVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public BindVM get() {
    // Asks both providers on every call, so whether the Buz objects are shared depends on how the
    // providers are scoped; the argument order must match the BindVM constructor.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get());
  }

  public static BindVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new BindVM_Factory(propertyBuzProvider, landlordBuzProvider);
  }

  public static BindVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz) {
    return new BindVM(propertyBuz, landlordBuz);
  }
}
