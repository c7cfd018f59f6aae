/*
 * Builds LandlordBuz objects from two services, a general ApiService and a LandlordApiService,
 * each behind its own provider. get() resolves both and passes them to newInstance, which calls
 * the LandlordBuz constructor; create() and the constructor only store the providers.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;
import com.pelralia.taldania.http.LandlordApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordBuz_Factory implements Factory<LandlordBuz> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LandlordApiService> landlordApiServiceProvider;

  public LandlordBuz_Factory(Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.landlordApiServiceProvider = landlordApiServiceProvider;
  }

  @Override
  public LandlordBuz get() {
    // The ApiService is resolved before the LandlordApiService; if either provider throws, no
    // LandlordBuz is built, and a new one is built on every successful call.
    return newInstance(apiServiceProvider.get(), landlordApiServiceProvider.get());
  }

  public static LandlordBuz_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    return new LandlordBuz_Factory(apiServiceProvider, landlordApiServiceProvider);
  }

  public static LandlordBuz newInstance(ApiService apiService,
      LandlordApiService landlordApiService) {
    // Argument order mirrors the LandlordBuz constructor, so any change to that constructor's
    // parameters must be matched here.
    return new LandlordBuz(apiService, landlordApiService);
  }
}
