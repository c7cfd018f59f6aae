/*
 * Yields UserApiService objects: each get() reads a Retrofit from the stored provider and runs
 * AppModule.INSTANCE.provideUserApiService on it. create() and the constructor only store the
 * provider, so any failure in building the service appears on the first get().
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.http.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    return provideUserApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideUserApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserApiServiceFactory(retrofitProvider);
  }

  public static UserApiService provideUserApiService(Retrofit retrofit) {
    // A null from the module method is turned into an exception by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserApiService(retrofit));
  }
}
