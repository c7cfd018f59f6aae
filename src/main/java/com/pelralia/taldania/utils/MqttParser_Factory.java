/*
 * Creates MqttParser objects with no dependencies; create() returns one lazily built shared
 * factory, while get() and newInstance() make a new parser on each call.
 */
package com.pelralia.taldania.utils;

import dagger.internal.Factory;

//hilt  MqttParser

public final class MqttParser_Factory implements Factory<MqttParser> {
  @Override
  public MqttParser get() {
    return newInstance();
  }

  public static MqttParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MqttParser newInstance() {
    return new MqttParser();
  }

  private static final class InstanceHolder {
    private static final MqttParser_Factory INSTANCE = new MqttParser_Factory();
  }
}
