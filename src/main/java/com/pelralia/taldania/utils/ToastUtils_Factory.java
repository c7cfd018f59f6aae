/*
 * Builds ToastUtils objects from a Context: get() reads the provider on every call and hands the
 * result to newInstance, which constructs a new ToastUtils; create() wraps the provider.
 */
package com.pelralia.taldania.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

//hilt ToastUtils

public final class ToastUtils_Factory implements Factory<ToastUtils> {
  private final Provider<Context> contextProvider;

  public ToastUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastUtils get() {
    return newInstance(contextProvider.get());
  }

  public static ToastUtils_Factory create(Provider<Context> contextProvider) {
    return new ToastUtils_Factory(contextProvider);
  }

  public static ToastUtils newInstance(Context context) {
    return new ToastUtils(context);
  }
}
