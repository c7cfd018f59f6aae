/*
 * Builds RoomDetailVM objects for Dagger from six injected dependencies: property, landlord,
 * account, device, MQTT manager and MQTT parser. The factory keeps a Provider for each one. Each
 * get call resolves all six providers and forwards the results to newInstance, which calls the
 * constructor. create wraps the constructor. newInstance lets a caller supply ready-made objects
 * directly and skip the providers.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.DeviceBuz;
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
public final class RoomDetailVM_Factory implements Factory<RoomDetailVM> {
  private final Provider<PropertyBuz> propertyBuzProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  // The field is spelled accoutBuzProvider and carries the AccountBuz dependency, which is the
  // third constructor argument.
  private final Provider<AccountBuz> accoutBuzProvider;

  // DeviceBuz is the one dependency this factory has beyond the PropertyToPayVM factory.
  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<MqttParser> mqttParserProvider;

  public RoomDetailVM_Factory(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider, Provider<AccountBuz> accoutBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    this.propertyBuzProvider = propertyBuzProvider;
    this.landlordBuzProvider = landlordBuzProvider;
    this.accoutBuzProvider = accoutBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.mqttParserProvider = mqttParserProvider;
  }

  @Override
  public RoomDetailVM get() {
    // Providers are called left to right in constructor order. A provider failure stops
    // construction before any view model exists.
    return newInstance(propertyBuzProvider.get(), landlordBuzProvider.get(), accoutBuzProvider.get(), deviceBuzProvider.get(), mqttManagerProvider.get(), mqttParserProvider.get());
  }

  public static RoomDetailVM_Factory create(Provider<PropertyBuz> propertyBuzProvider,
      Provider<LandlordBuz> landlordBuzProvider, Provider<AccountBuz> accoutBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider, Provider<ICMqttManager> mqttManagerProvider,
      Provider<MqttParser> mqttParserProvider) {
    return new RoomDetailVM_Factory(propertyBuzProvider, landlordBuzProvider, accoutBuzProvider, deviceBuzProvider, mqttManagerProvider, mqttParserProvider);
  }

  public static RoomDetailVM newInstance(PropertyBuz propertyBuz, LandlordBuz landlordBuz,
      AccountBuz accoutBuz, DeviceBuz deviceBuz, ICMqttManager mqttManager, MqttParser mqttParser) {
    // The parameter order must track the RoomDetailVM constructor exactly. Reordering it here
    // without changing the constructor would fail to compile, or would pass the wrong object
    // wherever two parameters share a type.
    return new RoomDetailVM(propertyBuz, landlordBuz, accoutBuz, deviceBuz, mqttManager, mqttParser);
  }
}
