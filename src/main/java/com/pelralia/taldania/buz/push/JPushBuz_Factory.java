/*
 * A Dagger factory that builds JPushBuz from a Context provider; get() pulls a Context and
 * constructs a new JPushBuz on every call, with no caching here.
 */
package com.pelralia.taldania.buz.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JPushBuz_Factory implements Factory<JPushBuz> {
  private final Provider<Context> contextProvider;

  public JPushBuz_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JPushBuz get() {
    return newInstance(contextProvider.get());
  }

  public static JPushBuz_Factory create(Provider<Context> contextProvider) {
    return new JPushBuz_Factory(contextProvider);
  }

  public static JPushBuz newInstance(Context context) {
    return new JPushBuz(context);
  }
}
