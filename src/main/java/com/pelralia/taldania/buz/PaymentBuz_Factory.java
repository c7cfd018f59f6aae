/*
 * Builds PaymentBuz objects from three services, UserApiService, ApiService and
 * LandlordApiService, each held behind its own provider. get() resolves all three and passes them
 * to newInstance, which calls the PaymentBuz constructor. UserBuz_Factory takes the same three
 * dependencies in the same order.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;
import com.pelralia.taldania.http.LandlordApiService;
import com.pelralia.taldania.http.UserApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentBuz_Factory implements Factory<PaymentBuz> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LandlordApiService> landlordApiServiceProvider;

  public PaymentBuz_Factory(Provider<UserApiService> userApiServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.landlordApiServiceProvider = landlordApiServiceProvider;
  }

  @Override
  public PaymentBuz get() {
    // Providers are queried in the order UserApiService, ApiService, LandlordApiService, and all
    // three are asked again on every call, so each get() constructs a separate PaymentBuz.
    return newInstance(userApiServiceProvider.get(), apiServiceProvider.get(), landlordApiServiceProvider.get());
  }

  public static PaymentBuz_Factory create(Provider<UserApiService> userApiServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    // Arguments are passed in the same order as the constructor parameters, and create() keeps no
    // extra state beyond the providers.
    return new PaymentBuz_Factory(userApiServiceProvider, apiServiceProvider, landlordApiServiceProvider);
  }

  public static PaymentBuz newInstance(UserApiService userApiService, ApiService apiService,
      LandlordApiService landlordApiService) {
    // The order user, general, landlord must match the PaymentBuz constructor exactly, so
    // reordering that constructor requires changing this call.
    return new PaymentBuz(userApiService, apiService, landlordApiService);
  }
}
