/*
 * Dagger factory for LoginVM that combines four providers: AccountBuz, ICMqttManager, JPushBuz and
 * Context. Each get() draws one value from every provider and constructs a new LoginVM, and
 * newInstance does the same from values already obtained.
 */
package com.pelralia.taldania.ui.account;

import android.content.Context;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.push.JPushBuz;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVM_Factory implements Factory<LoginVM> {
  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<JPushBuz> jPushBuzProvider;

  /**
   * Supplies the Context passed to every LoginVM this factory builds.
   */
  private final Provider<Context> contextProvider;

  public LoginVM_Factory(Provider<AccountBuz> accountBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<JPushBuz> jPushBuzProvider,
      Provider<Context> contextProvider) {
    this.accountBuzProvider = accountBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.jPushBuzProvider = jPushBuzProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginVM get() {
    // Argument order must match newInstance and the LoginVM constructor: accountBuz, mqttManager,
    // jPushBuz, then context. All four types differ here, so a swapped pair would fail to compile.
    return newInstance(accountBuzProvider.get(), mqttManagerProvider.get(), jPushBuzProvider.get(), contextProvider.get());
  }

  public static LoginVM_Factory create(Provider<AccountBuz> accountBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<JPushBuz> jPushBuzProvider,
      Provider<Context> contextProvider) {
    return new LoginVM_Factory(accountBuzProvider, mqttManagerProvider, jPushBuzProvider, contextProvider);
  }

  public static LoginVM newInstance(AccountBuz accountBuz, ICMqttManager mqttManager,
      JPushBuz jPushBuz, Context context) {
    return new LoginVM(accountBuz, mqttManager, jPushBuz, context);
  }
}
