/*
 * Implements ICMqttManager by passing every call straight to one CMqClient built in the
 * constructor, so it holds no state of its own beyond that client. The data source under that
 * client creates its Paho client only in open(). That means open() has to run before connect,
 * subscribe, unsubscribe or publish can reach a broker. Marked @Singleton so that injection shares
 * one instance across the app.
 */
package com.pelralia.mqttlib;

import android.app.Application;
import android.content.Context;

import com.pelralia.mqttlib.core.CMqClient;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttLostCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CMqttManager implements ICMqttManager {


    private CMqClient client;

    /**
     * The client is built with the broker address (system property taldania.mqtt, else the coded one) and a
     * random client ID. open() later replaces the credentials, client ID and URL, and it is what creates the
     * underlying connection.
     */
    @Inject
    public CMqttManager(Application application) {
        client = new CMqClient.Builder()
                .url(System.getProperty("taldania.mqtt", "ssl://mqtt.example:8883"))
                .appContext(application)
                .build();
    }

    public CMqttManager(Context context) {
        client = new CMqClient.Builder()
                .url(System.getProperty("taldania.mqtt", "ssl://mqtt.example:8883"))
                .appContext(context)
                .build();
    }

    @Override
    public void connect(ICMqttCallback callback) {
        client.connect(callback);
    }

    @Override
    public void disconnect(ICMqttCallback callback) {
        client.disconnect(callback);
    }

    @Override
    public void lost(ICMqttLostCallback callback) {
        client.setLostCallback(callback);
    }

    @Override
    public void register(ICMqttReceiver receiver) {
        // Receivers go into the client's register and are handed every arriving message, whatever
        // its topic.
        client.registe(receiver);
    }

    @Override
    public void unRegister(ICMqttReceiver receiver) {
        client.unRegiste(receiver);
    }

    @Override
    public void subscribe(String topic, int qos, ICMqttCallback callback) {
        client.subscribe(topic, qos, callback);
    }

    @Override
    public void subscribe(String[] topic, int[] qos, ICMqttCallback callback) {
        client.subscribe(topic, qos, callback);
    }

    @Override
    public void unsubscribe(String topic, ICMqttCallback callback) {
        client.unsubscribe(topic, callback);
    }

    @Override
    public void publish(String topic, String message, int qos, ICMqttCallback callback) {
        client.publish(topic, message, qos, callback);
    }

    @Override
    public void close() {
        client.close();
    }

    @Override
    public void open(String username, String password, String clientId, String url) {
        client.open(username, password, clientId, url);
    }

    @Override
    public void setUsername(String username) {
        client.setUsername(username);
    }

    @Override
    public void setPassword(String password) {
        client.setPassword(password);
    }

    @Override
    public boolean isConnect() {
        // False before open(), because until then the data source has no Paho client to ask.
        return client.isConnected();
    }
}
