/*
 * Builds CommunitySelectBuz objects from a single ApiService: get() takes the service from the
 * provider and passes it to newInstance, which calls the constructor. create() and the constructor
 * only store the provider.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunitySelectBuz_Factory implements Factory<CommunitySelectBuz> {
  private final Provider<ApiService> apiServiceProvider;

  public CommunitySelectBuz_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommunitySelectBuz get() {
    // Each call constructs a new CommunitySelectBuz, so a shared instance would have to come from
    // how this factory is wrapped.
    return newInstance(apiServiceProvider.get());
  }

  public static CommunitySelectBuz_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CommunitySelectBuz_Factory(apiServiceProvider);
  }

  public static CommunitySelectBuz newInstance(ApiService apiService) {
    return new CommunitySelectBuz(apiService);
  }
}
