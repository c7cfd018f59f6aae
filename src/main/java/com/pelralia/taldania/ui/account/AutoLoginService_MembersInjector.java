/*
 * Dagger members injector that fills the AccountBuz, JPushBuz and ICMqttManager fields of an
 * AutoLoginService after it has been created. injectMembers pulls one value from each provider and
 * hands it to a static setter. Each setter assigns the field directly, so those fields must stay
 * non-private and visible from this package.
 */
package com.pelralia.taldania.ui.account;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.push.JPushBuz;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoLoginService_MembersInjector implements MembersInjector<AutoLoginService> {
  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<JPushBuz> jPushBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  public AutoLoginService_MembersInjector(Provider<AccountBuz> accountBuzProvider,
      Provider<JPushBuz> jPushBuzProvider, Provider<ICMqttManager> mqttManagerProvider) {
    this.accountBuzProvider = accountBuzProvider;
    this.jPushBuzProvider = jPushBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
  }

  public static MembersInjector<AutoLoginService> create(Provider<AccountBuz> accountBuzProvider,
      Provider<JPushBuz> jPushBuzProvider, Provider<ICMqttManager> mqttManagerProvider) {
    return new AutoLoginService_MembersInjector(accountBuzProvider, jPushBuzProvider, mqttManagerProvider);
  }

  /**
   * Each call asks every provider again; whether that yields shared or new objects depends on how
   * the providers were bound.
   */
  @Override
  public void injectMembers(AutoLoginService instance) {
    injectAccountBuz(instance, accountBuzProvider.get());
    injectJPushBuz(instance, jPushBuzProvider.get());
    injectMqttManager(instance, mqttManagerProvider.get());
  }

  /**
   * Usable on its own to set just this one field.
   */
  public static void injectAccountBuz(AutoLoginService instance, AccountBuz accountBuz) {
    instance.accountBuz = accountBuz;
  }

  public static void injectJPushBuz(AutoLoginService instance, JPushBuz jPushBuz) {
    instance.jPushBuz = jPushBuz;
  }

  public static void injectMqttManager(AutoLoginService instance, ICMqttManager mqttManager) {
    instance.mqttManager = mqttManager;
  }
}
