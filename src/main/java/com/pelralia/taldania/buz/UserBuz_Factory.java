/*
 * Builds UserBuz objects from a UserApiService, an ApiService and a LandlordApiService, each held
 * behind its own provider. get() resolves all three and passes them to newInstance, which calls
 * the UserBuz constructor. The three dependencies, and their order, are the same as in
 * PaymentBuz_Factory.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;
import com.pelralia.taldania.http.LandlordApiService;
import com.pelralia.taldania.http.UserApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBuz_Factory implements Factory<UserBuz> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LandlordApiService> landlordApiServiceProvider;

  public UserBuz_Factory(Provider<UserApiService> userApiServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.landlordApiServiceProvider = landlordApiServiceProvider;
  }

  @Override
  public UserBuz get() {
    // The lookups run user, general, then landlord on every call; an exception from any provider
    // ends the call before a UserBuz is constructed.
    return newInstance(userApiServiceProvider.get(), apiServiceProvider.get(), landlordApiServiceProvider.get());
  }

  public static UserBuz_Factory create(Provider<UserApiService> userApiServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LandlordApiService> landlordApiServiceProvider) {
    // create() only stores the three providers, so no service is resolved until get() is first
    // called.
    return new UserBuz_Factory(userApiServiceProvider, apiServiceProvider, landlordApiServiceProvider);
  }

  public static UserBuz newInstance(UserApiService userApiService, ApiService apiService,
      LandlordApiService landlordApiService) {
    // Arguments follow the UserBuz constructor's parameter order, so that constructor and this
    // call must change together.
    return new UserBuz(userApiService, apiService, landlordApiService);
  }
}
