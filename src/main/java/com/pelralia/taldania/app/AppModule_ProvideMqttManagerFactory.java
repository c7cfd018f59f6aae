/*
 * Builds ICMqttManager objects from an Android Context: get() reads the Context provider and
 * passes the result to AppModule.INSTANCE.provideMqttManager. The factory keeps no manager of its
 * own, so any reuse of one manager comes from how this factory is wrapped.
 */
package com.pelralia.taldania.app;

import android.content.Context;

import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMqttManagerFactory implements Factory<ICMqttManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMqttManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ICMqttManager get() {
    return provideMqttManager(contextProvider.get());
  }

  public static AppModule_ProvideMqttManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideMqttManagerFactory(contextProvider);
  }

  public static ICMqttManager provideMqttManager(Context context) {
    // checkNotNullFromProvides rejects a null manager from the module method by throwing.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMqttManager(context));
  }
}
