/*
 * Builds AccountBuz objects from three collaborators, an ApiService, an OkHttpClient and a Gson,
 * each held behind its own provider. get() resolves all three and passes them to newInstance,
 * which calls the AccountBuz constructor; create() only wraps the providers in a new factory.
 */
package com.pelralia.taldania.buz;

import com.pelralia.taldania.http.ApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AccountBuz_Factory implements Factory<AccountBuz> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public AccountBuz_Factory(Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountBuz get() {
    // The three providers are queried left to right, ApiService, then OkHttpClient, then Gson, and
    // all three are asked again on every get(); a throw from any one stops construction.
    return newInstance(apiServiceProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static AccountBuz_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new AccountBuz_Factory(apiServiceProvider, okHttpClientProvider, gsonProvider);
  }

  public static AccountBuz newInstance(ApiService apiService, OkHttpClient okHttpClient,
      Gson gson) {
    // Argument order must match the AccountBuz constructor, so reordering that constructor means
    // changing this call too.
    return new AccountBuz(apiService, okHttpClient, gson);
  }
}
