/*
 * Builds PropertyBuz objects around one PropertyApiService: get() resolves the provider and passes
 * the service to newInstance, which calls the PropertyBuz constructor. The PropertyApiService
 * comes from whatever binding backs the provider.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.PropertyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyBuz_Factory implements Factory<PropertyBuz> {
  private final Provider<PropertyApiService> propertyApiServiceProvider;

  public PropertyBuz_Factory(Provider<PropertyApiService> propertyApiServiceProvider) {
    this.propertyApiServiceProvider = propertyApiServiceProvider;
  }

  @Override
  public PropertyBuz get() {
    // The provider is consulted each time, so each get() returns a new PropertyBuz built on
    // whatever service the provider yields then.
    return newInstance(propertyApiServiceProvider.get());
  }

  public static PropertyBuz_Factory create(
      Provider<PropertyApiService> propertyApiServiceProvider) {
    return new PropertyBuz_Factory(propertyApiServiceProvider);
  }

  public static PropertyBuz newInstance(PropertyApiService propertyApiService) {
    return new PropertyBuz(propertyApiService);
  }
}
