/*
 * Builds UserEleMeterBalanceVM objects from five stored providers: LandlordBuz, UserBuz,
 * AccountBuz, MqttParser and ICMqttManager. create just stores them. get asks each provider for a
 * value, and newInstance passes all five values to the constructor, so every get yields a new view
 * model.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.buz.UserBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEleMeterBalanceVM_Factory implements Factory<UserEleMeterBalanceVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  private final Provider<UserBuz> userBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<MqttParser> mqttParserProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  /**
   * Here MqttParser comes before ICMqttManager, the reverse of UserApplyRefundVM_Factory. Because
   * the two types differ, a mismatch in order fails to compile instead of silently swapping
   * values.
   */
  public UserEleMeterBalanceVM_Factory(Provider<LandlordBuz> landlordBuzProvider,
      Provider<UserBuz> userBuzProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<MqttParser> mqttParserProvider, Provider<ICMqttManager> mqttManagerProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
    this.userBuzProvider = userBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.mqttParserProvider = mqttParserProvider;
    this.mqttManagerProvider = mqttManagerProvider;
  }

  @Override
  public UserEleMeterBalanceVM get() {
    // Providers are called in constructor order, landlord first, and this factory caches none of
    // the results.
    return newInstance(landlordBuzProvider.get(), userBuzProvider.get(), accountBuzProvider.get(), mqttParserProvider.get(), mqttManagerProvider.get());
  }

  public static UserEleMeterBalanceVM_Factory create(Provider<LandlordBuz> landlordBuzProvider,
      Provider<UserBuz> userBuzProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<MqttParser> mqttParserProvider, Provider<ICMqttManager> mqttManagerProvider) {
    return new UserEleMeterBalanceVM_Factory(landlordBuzProvider, userBuzProvider, accountBuzProvider, mqttParserProvider, mqttManagerProvider);
  }

  /**
   * Direct route from ready dependencies; get uses it too, so both routes construct the view model
   * the same way.
   */
  public static UserEleMeterBalanceVM newInstance(LandlordBuz landlordBuz, UserBuz userBuz,
      AccountBuz accountBuz, MqttParser mqttParser, ICMqttManager mqttManager) {
    return new UserEleMeterBalanceVM(landlordBuz, userBuz, accountBuz, mqttParser, mqttManager);
  }
}
