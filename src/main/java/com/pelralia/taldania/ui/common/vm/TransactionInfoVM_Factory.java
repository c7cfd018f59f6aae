/*
 * Builds TransactionInfoVM instances for Dagger from three business dependencies. The constructor
 * stores one provider each for LandlordBuz, DeviceBuz and PropertyBuz. get() asks each provider
 * for a value and passes all three to newInstance, so every call returns a new view model.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.buz.PropertyBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionInfoVM_Factory implements Factory<TransactionInfoVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<PropertyBuz> propertyBuzProvider;

  public TransactionInfoVM_Factory(Provider<LandlordBuz> landlordBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider, Provider<PropertyBuz> propertyBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
    this.propertyBuzProvider = propertyBuzProvider;
  }

  @Override
  public TransactionInfoVM get() {
    // Reads the providers in constructor-argument order: landlord, then device, then property.
    return newInstance(landlordBuzProvider.get(), deviceBuzProvider.get(), propertyBuzProvider.get());
  }

  public static TransactionInfoVM_Factory create(Provider<LandlordBuz> landlordBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider, Provider<PropertyBuz> propertyBuzProvider) {
    return new TransactionInfoVM_Factory(landlordBuzProvider, deviceBuzProvider, propertyBuzProvider);
  }

  // Lets callers that already have the dependencies skip the providers; the argument order matches
  // the TransactionInfoVM constructor.
  public static TransactionInfoVM newInstance(LandlordBuz landlordBuz, DeviceBuz deviceBuz,
      PropertyBuz propertyBuz) {
    return new TransactionInfoVM(landlordBuz, deviceBuz, propertyBuz);
  }
}
