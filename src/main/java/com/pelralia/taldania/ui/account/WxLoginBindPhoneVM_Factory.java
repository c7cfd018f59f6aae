/*
 * Builds a WxLoginBindPhoneVM from an AccountBuz, an Android Context and an ICMqttManager: get
 * asks all three stored providers for a value on every call and passes them to newInstance, which
 * calls the constructor with them in that order.
 */
package com.pelralia.taldania.ui.account;

import android.content.Context;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WxLoginBindPhoneVM_Factory implements Factory<WxLoginBindPhoneVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  public WxLoginBindPhoneVM_Factory(Provider<AccountBuz> accountBuzProvider,
      Provider<Context> contextProvider, Provider<ICMqttManager> mqttManagerProvider) {
    this.accountBuzProvider = accountBuzProvider;
    this.contextProvider = contextProvider;
    this.mqttManagerProvider = mqttManagerProvider;
  }

  @Override
  public WxLoginBindPhoneVM get() {
    // The providers are read in constructor order, first the AccountBuz, then the Context, then
    // the ICMqttManager; any provider that builds its value lazily does so here, when the view
    // model is made, and a failure in any of them stops the build.
    return newInstance(accountBuzProvider.get(), contextProvider.get(), mqttManagerProvider.get());
  }

  public static WxLoginBindPhoneVM_Factory create(Provider<AccountBuz> accountBuzProvider,
      Provider<Context> contextProvider, Provider<ICMqttManager> mqttManagerProvider) {
    return new WxLoginBindPhoneVM_Factory(accountBuzProvider, contextProvider, mqttManagerProvider);
  }

  public static WxLoginBindPhoneVM newInstance(AccountBuz accountBuz, Context context,
      ICMqttManager mqttManager) {
    return new WxLoginBindPhoneVM(accountBuz, context, mqttManager);
  }
}
