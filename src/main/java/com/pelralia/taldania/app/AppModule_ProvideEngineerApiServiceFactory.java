/*
 * Hands out EngineerApiService objects by asking the Retrofit provider for an instance on every
 * get() and passing it through AppModule.INSTANCE.provideEngineerApiService. Whether two calls
 * share one Retrofit depends only on the provider passed to the constructor or create().
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.http.EngineerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideEngineerApiServiceFactory implements Factory<EngineerApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideEngineerApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EngineerApiService get() {
    return provideEngineerApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideEngineerApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideEngineerApiServiceFactory(retrofitProvider);
  }

  public static EngineerApiService provideEngineerApiService(Retrofit retrofit) {
    // A null result from the module method makes checkNotNullFromProvides throw, so callers of
    // this method never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEngineerApiService(retrofit));
  }
}
