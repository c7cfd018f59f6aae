/*
 * Supplies SpannableUtils for dependency injection. Each get() pulls a Context from the provider
 * and passes it to newInstance, so every call builds a new object rather than returning a shared
 * one.
 */
package com.pelralia.taldania.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpannableUtils_Factory implements Factory<SpannableUtils> {
  private final Provider<Context> contextProvider;

  public SpannableUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpannableUtils get() {
    return newInstance(contextProvider.get());
  }

  public static SpannableUtils_Factory create(Provider<Context> contextProvider) {
    return new SpannableUtils_Factory(contextProvider);
  }

  public static SpannableUtils newInstance(Context context) {
    return new SpannableUtils(context);
  }
}
