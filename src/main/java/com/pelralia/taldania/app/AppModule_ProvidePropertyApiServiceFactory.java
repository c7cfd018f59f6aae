/*
 * Supplies PropertyApiService objects by asking the Retrofit provider on each get() and passing
 * that instance to AppModule.INSTANCE.providePropertyApiService. The factory holds only the
 * provider reference, so the work happens when get() runs, not when the factory is constructed or
 * created.
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.http.PropertyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidePropertyApiServiceFactory implements Factory<PropertyApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePropertyApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PropertyApiService get() {
    return providePropertyApiService(retrofitProvider.get());
  }

  public static AppModule_ProvidePropertyApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePropertyApiServiceFactory(retrofitProvider);
  }

  public static PropertyApiService providePropertyApiService(Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws, so no null
    // PropertyApiService reaches the classes that depend on it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePropertyApiService(retrofit));
  }
}
