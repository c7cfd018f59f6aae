/*
 * Produces LandlordApiService objects by taking a Retrofit from the stored provider on each get()
 * and giving it to AppModule.INSTANCE.provideLandlordApiService. The static
 * provideLandlordApiService holds the whole recipe, and get() only adds the provider lookup in
 * front of it.
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.http.LandlordApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideLandlordApiServiceFactory implements Factory<LandlordApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLandlordApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandlordApiService get() {
    return provideLandlordApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideLandlordApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLandlordApiServiceFactory(retrofitProvider);
  }

  public static LandlordApiService provideLandlordApiService(Retrofit retrofit) {
    // Wrapping the module call in checkNotNullFromProvides turns a null service into an immediate
    // exception instead of a later failure.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLandlordApiService(retrofit));
  }
}
