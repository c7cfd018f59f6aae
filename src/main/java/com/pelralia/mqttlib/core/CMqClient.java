/*
 * Wraps a CMqDataSource and a CMqttRegister, creating both in the constructor so that the data
 * source reads the same receiver list that registe and unRegiste edit. Most methods pass straight
 * to the data source. setUsername and setPassword refuse, with only a log line, while the data
 * source reports a live connection. The nested Builder holds the defaults: 60-second keep-alive
 * and timeout, clean session on, automatic reconnect on. It also fills in a random UUID client ID
 * when none is given.
 */
package com.pelralia.mqttlib.core;

import android.content.Context;
import android.util.Log;

import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttLostCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver;

import java.util.UUID;

public class CMqClient {
    private CMqDataSource cMqDataSource;
    /**
     * Shared with the data source, which reads it on each incoming message to find the receivers
     * to notify.
     */
    private CMqttRegister register = new CMqttRegister();

    public CMqClient(
            int aliveInterval, // 心跳包间隔，默认60秒
            int connectTimeout, // 连接超时，默认60秒
            String username,
            String password,
            String clientId,
            String url, // 服务器地址
            boolean clearSession,
            boolean autoReconnect,
            Context appContext) {
        this.cMqDataSource = new CMqDataSource(aliveInterval, connectTimeout, username,
                password, clientId, url, clearSession, autoReconnect, appContext, register);
    }

    public void setUsername(String username) {
        // While connected the new value is dropped rather than kept for a later connect; the
        // caller gets no error, only the log line.
        if (cMqDataSource.isConnected()) {
            Log.e("CMqttManager", "client is already connected,cannot setUsername");
        } else {
            cMqDataSource.setUsername(username);
        }
    }

    public void setPassword(String password) {
        if (cMqDataSource.isConnected()) {
            Log.e("CMqttManager", "client is already connected,cannot setPassword");
        } else {
            cMqDataSource.setPassword(password);
        }
    }

    public void close() {
        cMqDataSource.close();
    }

    public void open(String username, String password, String clientID, String uri) {
        cMqDataSource.open(username, password, clientID, uri);
    }

    public void registe(ICMqttReceiver receiver) {
        register.register(receiver);
    }

    public void unRegiste(ICMqttReceiver receiver) {
        register.unRegister(receiver);
    }

    public void connect(ICMqttCallback cMqttCallback) {
        cMqDataSource.connect(cMqttCallback);
    }

    public void disconnect(ICMqttCallback cMqttCallback) {
        cMqDataSource.disconnect(cMqttCallback);
    }

    public boolean isConnected() {
        return cMqDataSource.isConnected();
    }

    public void setLostCallback(ICMqttLostCallback lostCallback) {
        cMqDataSource.setLostCallback(lostCallback);
    }

    public void subscribe(String topic, int qos, ICMqttCallback callback) {
        cMqDataSource.subscribe(topic, qos, callback);
    }

    public void subscribe(String[] topics, int[] qoss, ICMqttCallback callback) {
        cMqDataSource.subscribe(topics, qoss, callback);
    }

    public void unsubscribe(String topic, ICMqttCallback callback) {
        cMqDataSource.unsubscribe(topic, callback);
    }

    public void publish(String topic, String message, int qos, ICMqttCallback callback) {
        cMqDataSource.publish(topic, message, qos, callback);
    }

    /**
     * Fields are package-private and start at the defaults below; url and appContext have no
     * default and are passed on even when null.
     */
    public static class Builder {
        int aliveInterval = 60;
        int connectTimeout = 60;
        String username;
        String password;
        String clientId;
        String url;
        boolean clearSession = true;
        boolean autoReconnect = true;
        Context appContext;

        public Builder() {

        }

        public Builder aliveInterval(int aliveInterval) {
            this.aliveInterval = aliveInterval;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder clearSession(boolean clearSession) {
            this.clearSession = clearSession;
            return this;
        }

        /**
         * Sets the autoReconnect flag, which the data source hands to Paho's automatic-reconnect
         * option.
         */
        public Builder autoConnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder appContext(Context appContext) {
            this.appContext = appContext;
            return this;
        }


        /**
         * clientId is written back onto the builder itself, so a second build() from the same
         * builder reuses the first UUID instead of drawing a new one.
         */
        public CMqClient build() {
            if (clientId == null) {
                clientId = UUID.randomUUID().toString();
            }
            return new CMqClient(
                    aliveInterval,
                    connectTimeout,
                    username,
                    password,
                    clientId,
                    url,
                    clearSession,
                    autoReconnect,
                    appContext
            );
        }
    }

}
