/*
 * Supplies Retrofit from AppModule.provideRetrofit, given a Context from its provider.
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.pelralia.taldania.app;

import android.content.Context;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // The context is fetched anew on each get, so the provider decides which Context is used.
    return provideRetrofit(contextProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideRetrofitFactory(contextProvider);
  }

  public static Retrofit provideRetrofit(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(context));
  }
}
