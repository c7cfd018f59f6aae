package com.pelralia.mqttlib;

import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttLostCallback;
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver;

/**
 * Call order matters: open() creates the underlying client, so call it before connect, subscribe,
 * unsubscribe or publish. isConnect() returns false until then. Successful subscriptions are
 * restored after an automatic reconnect. With the array form, that only happens when topic and qos
 * have equal lengths. disconnect() and close() forget them.
 */
public interface ICMqttManager {
    /**
     * 连接mqtt服务器
     * @param callback 连接服务器回调
     */
    void connect(final ICMqttCallback callback);
    /**
     * 断开mqtt服务器连接
     * @param callback 断开服务器回调
     */
    void disconnect(final ICMqttCallback callback);
    /**
     * 服务器断线回调
     * @param callback 断线回调
     */
    void lost(ICMqttLostCallback callback);
    /**
     * 注册接受回调
     * @param receiver 接受数据回调
     */
    void register(ICMqttReceiver receiver);
    /**
     * 取消注册接受回调
     * @param receiver 接受数据回调
     */
    void unRegister(ICMqttReceiver receiver);
    /**
     * 订阅主题
     * @param topic 主题
     * @param qos 服务等级
     * @param callback 订阅回调
     */
    void subscribe(String topic, int qos, ICMqttCallback callback);
    /**
     * 订阅主题
     * @param topic 主题
     * @param qos 服务等级
     * @param callback 订阅回调
     */
    void subscribe(String[] topic,int[] qos, ICMqttCallback callback);
    /**
     * 取消订阅主题
     * @param topic 主题
     * @param callback 取消订阅回调
     */
    void unsubscribe(String topic, ICMqttCallback callback);
    /**
     * 发布主题内容
     * @param topic 主题
     * @param message 内容
     * @param qos 服务等级
     * @param callback 发布主题回调
     */
    void publish(String topic, final String message, int qos, final ICMqttCallback callback);
    /**
     * 关闭mqtt，同时取消订阅任何回调
     */
    void close();

    /**
     * @param username 用户名
     * @param password 密码
     * @param clientID 客户端ID
     * @param uri 连接地址
     */
    void open(String username, String password, String clientID, String uri);

    /**
     * 设置用户名
     * 在连接之前设置有效
     * @param username 用户名
     */
    void setUsername(String username);

    /**
     * 设置密码
     * 在连接之前设置有效
     * @param password 密码
     */
    void setPassword(String password);

    /**
     * 是否连接上服务器
     * @return true：连接上
     */
    boolean isConnect();

}
