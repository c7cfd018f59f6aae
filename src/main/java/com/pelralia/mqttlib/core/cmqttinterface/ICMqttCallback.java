package com.pelralia.mqttlib.core.cmqttinterface;

import com.pelralia.mqttlib.core.CMqttException;

/**
 * Result of a connect, disconnect, subscribe, unsubscribe or publish call.
 */
public interface ICMqttCallback {
    void onSucceed();

    void onFailure(CMqttException cMqttException);
}
