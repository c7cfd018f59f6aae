/*
 * Owns the Paho MqttAndroidClient and its connect options, and turns each asynchronous Paho action
 * into an onSucceed or onFailure call on an ICMqttCallback. The Paho client and options exist only
 * after open(), which closes any earlier client and builds new ones from the stored settings;
 * connect, disconnect, subscribe, unsubscribe and publish all act on that client. topicBeans
 * records the subscriptions that succeeded, so the Paho callback can subscribe them again after an
 * automatic reconnect. isInLifecycle marks the span from a successful connect to disconnect or
 * close and is passed along with each lost connection. Incoming payloads are turned into strings
 * and handed to every receiver in the shared register.
 */
package com.pelralia.mqttlib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttLostCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 透传上层数据
 */
public class CMqDataSource {

    private static final String TAG = "CMqDataSource";

    private int aliveInterval;
    private int connectTimeout;
    private String username;
    private String password;
    private String clientId;
    private String url;
    private boolean clearSession;
    private boolean autoReconnect;
    private Context appContext;
    final private CMqttRegister register;

    /**
     * True from a successful connect until disconnect or close, and handed to the lost callback
     * with every connection loss.
     */
    private boolean isInLifecycle = false;

    private ICMqttLostCallback lostCallback;

    private MqttAndroidClient client;
    private MqttConnectOptions options;

    /**
     * Subscriptions that succeeded; cleared by close and disconnect, and walked by connectComplete
     * to subscribe again after a reconnect.
     */
    private List<TopicBean> topicBeans = new ArrayList<>();

    /**
     * 构造
     *
     * @param register 与CMqClient共用的接收者注册表
     */
    public CMqDataSource(
            int aliveInterval, // 心跳包间隔，默认60秒
            int connectTimeout, // 连接超时，默认60秒
            String username,
            String password,
            String clientId,
            String url, // 服务器地址
            boolean clearSession,
            boolean autoReconnect,
            Context appContext,
            CMqttRegister register) {
        this.aliveInterval = aliveInterval;
        this.connectTimeout = connectTimeout;
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.url = url;
        this.clearSession = clearSession;
        this.autoReconnect = autoReconnect;
        this.appContext = appContext;
        this.register = register;
    }

    /**
     * Called only from open(), so it uses the field values as they stand at that moment. The
     * protocol is fixed at MQTT 3.1.1. A null password leaves the fresh options without a
     * password.
     */
    private void initMqttService() {
        client = new MqttAndroidClient(appContext, url, clientId);
        client.setCallback(mqttCallback);

        options = new MqttConnectOptions();
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setCleanSession(clearSession);
        options.setAutomaticReconnect(autoReconnect);
        options.setConnectionTimeout(connectTimeout);
        options.setKeepAliveInterval(aliveInterval);

        options.setUserName(username);
        if (password != null) {
            options.setPassword(password.toCharArray());
        }
    }

    /**
     * Forgets subscriptions so that nothing is restored later, and detaches the callback before
     * closing so no further loss or message events reach this object.
     */
    public void close() {
        this.isInLifecycle = false;//销毁
        topicBeans.clear();
        if (client == null) {
            return;
        }
        client.setCallback(null);
        client.close();
    }

    /**
     * The old client is detached and closed without a disconnect first; topicBeans is left as it
     * is here.
     */
    public void open(String username, String password, String clientID, String uri) {
        this.username = username;
        this.password = password;
        this.clientId = clientID;
        this.url = uri;
        if (client != null) {
            client.setCallback(null);
            client.close();
        }
        initMqttService();
    }

    /**
     * options is null before the first open(); then only the field changes, and initMqttService
     * picks it up.
     */
    public void setUsername(String username) {
        this.username = username;
        if (options != null) {
            options.setUserName(username);
        }
    }

    public void setPassword(String password) {
        this.password = password;
        // A null password is stored in the field, but options keep whatever password they already
        // held.
        if (options != null && password != null) {
            options.setPassword(password.toCharArray());
        }
    }

    public void connect(final ICMqttCallback callback) {
        // If already connected, success is reported at once and the lifecycle is marked active
        // without a new connect; client must already exist, so open() has to come first.
        if (client.isConnected()) {
            this.isInLifecycle = true;
            callback.onSucceed();
            return;
        }
        try {
            client.connect(options).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    isInLifecycle = true;
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Every asynchronous connect failure carries the same fixed message, with
                    // Paho's exception kept as the cause.
                    callback.onFailure(new CMqttException("网络不稳定，请稍后重试！", exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            // A synchronous rejection from Paho keeps its reason code, which
            // CMqttException.toString prints.
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        }
    }

    public void disconnect(final ICMqttCallback callback) {
        try {
            // Subscriptions are forgotten before the outcome is known, so even a failed disconnect
            // leaves nothing to restore after a reconnect.
            topicBeans.clear();
            // Not being connected counts as success and still ends the lifecycle.
            if (!client.isConnected()) {
                isInLifecycle = false;
                callback.onSucceed();
                return;
            }
            client.disconnect().setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    isInLifecycle = false;
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onFailure(new CMqttException("网络连接断开失败！", exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        }
    }

    public boolean isConnected() {
        // Null before the first open().
        if (client == null) {
            return false;
        }
        return client.isConnected();
    }

    public void setLostCallback(ICMqttLostCallback lostCallback) {
        this.lostCallback = lostCallback;
    }

    /**
     * 订阅
     *
     * @param topic    topic
     * @param qos      qos
     * @param callback 回调
     */
    public void subscribe(final String topic, final int qos, final ICMqttCallback callback) {
        try {
            client.subscribe(topic, qos).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Entries are deduplicated by topic, so a repeat subscribe keeps the first
                    // recorded qos. For example, subscribing "a" at qos 1 and then at qos 2 leaves
                    // the entry at qos 1, and that is what a reconnect restores.
                    boolean has = false;
                    for (TopicBean topicBean : topicBeans) {
                        if (topicBean.getTopic().equals(topic)) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        TopicBean topicBean = new TopicBean(topic, qos);
                        topicBeans.add(topicBean);
                    }
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onFailure(new CMqttException("网络状态不稳定，请稍后重试!", exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException("网络不稳定，请稍后重试！", e));
        }
    }


    /**
     * 取消订阅
     *
     * @param topic    topic
     * @param callback 回调
     */
    public void unsubscribe(final String topic, final ICMqttCallback callback) {
        // Exceptions thrown here are printed and reported through the callback.
        try {
            client.unsubscribe(topic).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Removes every entry for the topic, not only the first one found.
                    Iterator<TopicBean> iterator = topicBeans.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getTopic().equals(topic)) {
                            iterator.remove();
                        }
                    }
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onFailure(new CMqttException("网络状态不稳定，请稍后重试", exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException("网络不稳定，请稍后重试！", e));
        }
    }

    public void subscribe(final String[] topics, final int[] qoss, final ICMqttCallback callback){
        try{
            client.subscribe(topics, qoss).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Entries are added only when both arrays are non-null and of equal length.
                    // There is no topic check here, unlike the single-topic subscribe, so a topic
                    // subscribed twice this way is stored twice and subscribed again twice after a
                    // reconnect.
                    if(topics != null && qoss != null && topics.length==qoss.length){
                        for(int i=0;i<topics.length;i++){
                            topicBeans.add(new TopicBean(topics[i], qoss[i]));
                        }
                    }
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onFailure(new CMqttException("网络状态不稳定，请稍后重试！",exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException("网络不稳定，请稍后重试！",e));
        }
    }

    public void publish(final String topic, final String message, int qos, final ICMqttCallback callback) {
        try {
            // The payload is the string's bytes in the platform default charset, sent without the
            // retained flag. A null message throws here and is reported through the second catch.
            client.publish(topic, message.getBytes(), qos, false).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    callback.onSucceed();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onFailure(new CMqttException("mqtt发布失败！", exception));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException(e.getReasonCode(), e.getMessage(), e.getCause()));
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailure(new CMqttException("mqtt发布空指针！", e));
        }
    }

    private boolean isNetConnected() {
        // Returns false when there is no active network or it is not available, and true
        // otherwise.
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) { //网络未连接
            return false;
        }
        networkInfo.getTypeName();
        return true;
    }


    /**
     * Set on each new Paho client in initMqttService, and detached again in close and open.
     */
    private MqttCallback mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Only an automatic reconnect triggers this. Each stored topic goes back through
            // subscribe, whose success handler finds the topic already listed and adds nothing;
            // failures are only logged.
            if (reconnect) {
                //重连后恢复订阅
                for (int i = 0; i < topicBeans.size(); i++) {
                    subscribe(topicBeans.get(i).topic, topicBeans.get(i).qos, new ICMqttCallback() {
                        @Override
                        public void onFailure(CMqttException exception) {
                            Log.e("xx", "reconnected,,but subscribe failed");
                        }

                        @Override
                        public void onSucceed() {

                        }
                    });
                }
            }
        }

        @Override
        public void connectionLost(Throwable exception) {
            if (lostCallback != null) {
                // Called on every unexpected loss with the current isInLifecycle; when no listener
                // is set the loss is ignored.
                lostCallback.connectLost(exception, isInLifecycle);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // getAll is called on each pass, and each call copies the list under the register's
            // lock. A receiver that registers or unregisters during dispatch therefore shifts the
            // indexes this loop walks. Payloads are decoded with the platform default charset.
            for (int i = 0; i < register.getAll().size(); i++) {
                register.getAll().get(i).onReceive(topic, new String(message.getPayload()));
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };


    /**
     * Pairs a topic with the qos it was subscribed at, for subscribing again after a reconnect.
     */
    private static class TopicBean {
        private String topic;
        private int qos;

        public TopicBean(String topic, int qos) {
            this.topic = topic;
            this.qos = qos;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getQos() {
            return qos;
        }

        public void setQos(int qos) {
            this.qos = qos;
        }
    }
}
