package com.pelralia.mqttlib.core.cmqttinterface;

/**
 * A message arrived on a subscribed topic.
 */
public interface ICMqttReceiver {
    void onReceive(String topic, String message);
}
