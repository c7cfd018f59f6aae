/*
 * Builds EngineerBuz objects around one EngineerApiService: get() resolves the provider and hands
 * the service to newInstance, which calls the EngineerBuz constructor. The EngineerApiService
 * comes from whatever binding backs the provider.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.EngineerApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineerBuz_Factory implements Factory<EngineerBuz> {
  private final Provider<EngineerApiService> engineerApiServiceProvider;

  public EngineerBuz_Factory(Provider<EngineerApiService> engineerApiServiceProvider) {
    this.engineerApiServiceProvider = engineerApiServiceProvider;
  }

  @Override
  public EngineerBuz get() {
    // The provider is asked on every call, and every call returns a newly constructed EngineerBuz.
    return newInstance(engineerApiServiceProvider.get());
  }

  public static EngineerBuz_Factory create(Provider<EngineerApiService> engineerApiServiceProvider) {
    return new EngineerBuz_Factory(engineerApiServiceProvider);
  }

  public static EngineerBuz newInstance(EngineerApiService engineerApiService) {
    return new EngineerBuz(engineerApiService);
  }
}
