package com.pelralia.mqttlib.core.cmqttinterface;

/**
 * The connection to the broker dropped; isInLifecycle tells whether the session was still open.
 */
public interface ICMqttLostCallback {
    void connectLost(Throwable throwable, boolean isInLifecycle);
}
