/*
 * Creates UploadService objects from an Android Context: get() fetches the Context from its
 * provider and hands it to AppModule.INSTANCE.provideUploadService. Unlike the Retrofit-based
 * factories nearby, this one depends on a Context rather than on a Retrofit.
 */
package com.pelralia.taldania.app;

import android.content.Context;

import com.pelralia.taldania.http.UploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUploadServiceFactory implements Factory<UploadService> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideUploadServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadService get() {
    return provideUploadService(contextProvider.get());
  }

  public static AppModule_ProvideUploadServiceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideUploadServiceFactory(contextProvider);
  }

  public static UploadService provideUploadService(Context context) {
    // checkNotNullFromProvides throws when the module method yields null instead of passing null
    // onward.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUploadService(context));
  }
}
