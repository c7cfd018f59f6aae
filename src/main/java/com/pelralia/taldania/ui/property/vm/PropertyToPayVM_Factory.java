/*
 * Builds PropertyToPayVM objects for Dagger. The factory keeps one Provider for each constructor
 * dependency. Each get call asks every provider for a value and hands the five results to
 * newInstance, which passes them to the constructor in a fixed order. create is a static shortcut
 * to the constructor. newInstance lets a caller build the view model from objects it has already
 * resolved, without any providers.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.buz.PropertyBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PropertyToPayVM_Factory implements Factory<PropertyToPayVM> {
  // The providers are stored unresolved, so no dependency is looked up until get runs. Whether
  // repeated get calls share an object depends on how each provider is bound.
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  private final Provider<AccountBuz> accountBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<MqttParser> mqttParserProvider;

  public PropertyToPayVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<MqttParser> mqttParserProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
    this.accountBuzProvider = accountBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.mqttParserProvider = mqttParserProvider;
  }

  @Override
  public PropertyToPayVM get() {
    // The argument order must match the PropertyToPayVM constructor: property, landlord, account,
    // MQTT manager, then parser. Any provider that throws aborts construction.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get(), accountBuzProvider.get(), mqttManagerProvider.get(), mqttParserProvider.get());
  }

  public static PropertyToPayVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider, Provider<AccountBuz> accountBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<MqttParser> mqttParserProvider) {
    return new PropertyToPayVM_Factory(propertyBuzProvider, landlordBuzProvider, accountBuzProvider, mqttManagerProvider, mqttParserProvider);
  }

  public static PropertyToPayVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz,
      AccountBuz accountBuz, ICMqttManager mqttManager, MqttParser mqttParser) {
    return new PropertyToPayVM(propertyBuz, landlordBuz, accountBuz, mqttManager, mqttParser);
  }
}
