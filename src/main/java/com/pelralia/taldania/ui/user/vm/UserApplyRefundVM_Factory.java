/*
 * Supplies UserApplyRefundVM objects from four stored providers: UserBuz, AccountBuz,
 * ICMqttManager and MqttParser. create only stores the providers. get asks each provider for a
 * value, and newInstance passes the four values to the constructor, so each get call builds a new
 * view model.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.UserBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApplyRefundVM_Factory implements Factory<UserApplyRefundVM> {
  private final Provider<UserBuz> userBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<MqttParser> mqttParserProvider;

  public UserApplyRefundVM_Factory(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    this.userBuzProvider = userBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.mqttParserProvider = mqttParserProvider;
  }

  @Override
  public UserApplyRefundVM get() {
    // Providers are read in constructor parameter order, userBuz first and mqttParser last.
    // Whether two view models share a dependency depends on each provider, not on this class.
    return newInstance(userBuzProvider.get(), accountBuzProvider.get(), mqttManagerProvider.get(), mqttParserProvider.get());
  }

  public static UserApplyRefundVM_Factory create(Provider<UserBuz> userBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    return new UserApplyRefundVM_Factory(userBuzProvider, accountBuzProvider, mqttManagerProvider, mqttParserProvider);
  }

  /**
   * Builds the view model straight from ready dependencies without any providers, and get uses it
   * too.
   */
  public static UserApplyRefundVM newInstance(UserBuz userBuz, AccountBuz accountBuz,
      ICMqttManager mqttManager, MqttParser mqttParser) {
    return new UserApplyRefundVM(userBuz, accountBuz, mqttManager, mqttParser);
  }
}
