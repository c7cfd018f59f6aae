/*
 * Supplies AgentApiService objects to the dependency graph: each get() pulls a Retrofit from its
 * provider and passes it to AppModule.INSTANCE.provideAgentApiService. The static create() and
 * provideAgentApiService let callers build the factory or run the same steps without holding one.
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.http.AgentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAgentApiServiceFactory implements Factory<AgentApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAgentApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AgentApiService get() {
    return provideAgentApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideAgentApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAgentApiServiceFactory(retrofitProvider);
  }

  public static AgentApiService provideAgentApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service fails
    // here rather than where it is injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAgentApiService(retrofit));
  }
}
