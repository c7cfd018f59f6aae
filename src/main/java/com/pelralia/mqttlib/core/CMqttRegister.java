/*
 * Keeps message receivers in order of registration. Each method synchronizes on the instance, and
 * getAll returns a fresh copy, so iteration never sees concurrent edits. Duplicates are allowed,
 * and unRegister removes only one occurrence.
 */
package com.pelralia.mqttlib.core;

import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver;

import java.util.LinkedList;
import java.util.List;

public class CMqttRegister {
    private List<ICMqttReceiver> receivers = new LinkedList<>();

    public synchronized void register(ICMqttReceiver receiver) {
        receivers.add(receiver);
    }

    public synchronized void unRegister(ICMqttReceiver receiver) {
        receivers.remove(receiver);
    }

    public synchronized List<ICMqttReceiver> getAll() {
        return new LinkedList<>(receivers);
    }
}
