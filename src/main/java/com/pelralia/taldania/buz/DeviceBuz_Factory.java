/*
 * Builds DeviceBuz objects from an ApiService and an UploadService, each behind its own provider.
 * get() resolves both and passes them to newInstance, which calls the DeviceBuz constructor; the
 * UploadService itself comes from whatever binding backs uploadServiceProvider.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;
import com.pelralia.taldania.http.UploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceBuz_Factory implements Factory<DeviceBuz> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public DeviceBuz_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public DeviceBuz get() {
    // The ApiService is fetched before the UploadService, and both lookups repeat on every get(),
    // each call building a new DeviceBuz.
    return newInstance(apiServiceProvider.get(), uploadServiceProvider.get());
  }

  public static DeviceBuz_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new DeviceBuz_Factory(apiServiceProvider, uploadServiceProvider);
  }

  public static DeviceBuz newInstance(ApiService apiService, UploadService uploadService) {
    // Parameter order follows the DeviceBuz constructor, ApiService first and UploadService
    // second.
    return new DeviceBuz(apiService, uploadService);
  }
}
