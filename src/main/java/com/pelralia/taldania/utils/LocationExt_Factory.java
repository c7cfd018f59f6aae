/*
 * Builds LocationExt objects: get() takes a Context from the stored provider and passes it to
 * newInstance, giving a new LocationExt per call; create() wraps a provider in a new factory.
 */
package com.pelralia.taldania.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

// hilt LocationExt

public final class LocationExt_Factory implements Factory<LocationExt> {
  private final Provider<Context> contextProvider;

  public LocationExt_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationExt get() {
    return newInstance(contextProvider.get());
  }

  public static LocationExt_Factory create(Provider<Context> contextProvider) {
    return new LocationExt_Factory(contextProvider);
  }

  public static LocationExt newInstance(Context context) {
    return new LocationExt(context);
  }
}
