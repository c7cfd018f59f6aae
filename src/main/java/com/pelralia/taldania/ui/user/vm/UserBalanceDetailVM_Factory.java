/*
 * Builds UserBalanceDetailVM objects for Dagger from providers of UserBuz, AccountBuz,
 * ICMqttManager and MqttParser. create only stores the providers. get pulls one value from each
 * provider in that order, and newInstance hands them to the constructor, so every get returns a
 * new view model.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.UserBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBalanceDetailVM_Factory implements Factory<UserBalanceDetailVM> {
  private final Provider<UserBuz> userBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<MqttParser> mqttParserProvider;

  public UserBalanceDetailVM_Factory(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    this.userBuzProvider = userBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.mqttParserProvider = mqttParserProvider;
  }

  @Override
  public UserBalanceDetailVM get() {
    // Nothing is cached here; the providers passed in decide whether view models share a UserBuz
    // or an MQTT manager.
    return newInstance(userBuzProvider.get(), accountBuzProvider.get(), mqttManagerProvider.get(), mqttParserProvider.get());
  }

  public static UserBalanceDetailVM_Factory create(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    return new UserBalanceDetailVM_Factory(userBuzProvider, accountBuzProvider, mqttManagerProvider, mqttParserProvider);
  }

  /**
   * Static path for building the view model straight from ready dependencies; get uses it too, so
   * both routes construct the view model the same way.
   */
  public static UserBalanceDetailVM newInstance(UserBuz userBuz, AccountBuz accountBuz,
      ICMqttManager mqttManager, MqttParser mqttParser) {
    return new UserBalanceDetailVM(userBuz, accountBuz, mqttManager, mqttParser);
  }
}
