/*
 * Assembles ElectricityMeterDetailVM from four dependencies, a DeviceBuz, an ICMqttManager, an
 * MqttParser and a LandlordBuz, each held behind its own provider. get pulls one value from each
 * provider and forwards them to newInstance, which invokes the constructor. create builds the
 * factory from the four providers. Nothing is cached, so sharing of any dependency between VMs
 * depends entirely on how each provider is scoped.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.mqttlib.ICMqttManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElectricityMeterDetailVM_Factory implements Factory<ElectricityMeterDetailVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<ICMqttManager> mqttManagerProvider;

  private final Provider<MqttParser> mqttParserProvider;

  private final Provider<LandlordBuz> landlordBuzProvider;

  public ElectricityMeterDetailVM_Factory(Provider<DeviceBuz> deviceBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<MqttParser> mqttParserProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.mqttParserProvider = mqttParserProvider;
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public ElectricityMeterDetailVM get() {
    // Providers are read left to right: device, MQTT manager, parser, landlord. All four types
    // differ, so a misordered argument would fail to compile rather than swap dependencies
    // silently.
    return newInstance(deviceBuzProvider.get(), mqttManagerProvider.get(), mqttParserProvider.get(), landlordBuzProvider.get());
  }

  public static ElectricityMeterDetailVM_Factory create(Provider<DeviceBuz> deviceBuzProvider,
      Provider<ICMqttManager> mqttManagerProvider, Provider<MqttParser> mqttParserProvider,
      Provider<LandlordBuz> landlordBuzProvider) {
    return new ElectricityMeterDetailVM_Factory(deviceBuzProvider, mqttManagerProvider, mqttParserProvider, landlordBuzProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the VM without wrapping them in
   * providers.
   */
  public static ElectricityMeterDetailVM newInstance(DeviceBuz deviceBuz,
      ICMqttManager mqttManager, MqttParser mqttParser, LandlordBuz landlordBuz) {
    return new ElectricityMeterDetailVM(deviceBuz, mqttManager, mqttParser, landlordBuz);
  }
}
