/*
 * Builds LandlordRechargeVM objects for Dagger from four providers: LandlordBuz, AccountBuz,
 * MqttParser and ICMqttManager. create() wraps the providers once, and each get() pulls one
 * instance from every provider and passes them to newInstance, which calls the constructor in that
 * fixed order.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordRechargeVM_Factory implements Factory<LandlordRechargeVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<MqttParser> mqttParserProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  public LandlordRechargeVM_Factory(Provider<LandlordBuz> landlordBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<MqttParser> mqttParserProvider,
      Provider<ICMqttManager> mqttManagerProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.mqttParserProvider = mqttParserProvider;
    this.mqttManagerProvider = mqttManagerProvider;
  }

  @Override
  public LandlordRechargeVM get() {
    // The providers are asked again on every call, so whether the four dependencies are shared or
    // new each time depends on how those providers are scoped, not on this factory. The argument
    // order must match the constructor's parameter order.
    return newInstance(landlordBuzProvider.get(), accountBuzProvider.get(), mqttParserProvider.get(), mqttManagerProvider.get());
  }

  public static LandlordRechargeVM_Factory create(Provider<LandlordBuz> landlordBuzProvider,
      Provider<AccountBuz> accountBuzProvider, Provider<MqttParser> mqttParserProvider,
      Provider<ICMqttManager> mqttManagerProvider) {
    return new LandlordRechargeVM_Factory(landlordBuzProvider, accountBuzProvider, mqttParserProvider, mqttManagerProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold all four dependencies.
   */
  public static LandlordRechargeVM newInstance(LandlordBuz landlordBuz, AccountBuz accountBuz,
      MqttParser mqttParser, ICMqttManager mqttManager) {
    return new LandlordRechargeVM(landlordBuz, accountBuz, mqttParser, mqttManager);
  }
}
