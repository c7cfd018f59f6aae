/*
 * Builds uplink topic strings and maps product-type codes to display labels. It also gives
 * ICMqttManager suspend wrappers for connect, subscribe and unsubscribe. Each wrapper suspends the
 * caller inside suspendCancellableCoroutine until the manager's ICMqttCallback answers. Success
 * resumes with Unit. Failure throws the given CMqttException, or a plain Exception
 * "mqttConnectError" when that is null.
 */
package com.pelralia.taldania.utils

import android.util.Log
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Product type "0", the default, gives the gateway topic and any other value gives the direct
 * topic. For example, code "A1" with the default gives "/taldania/gateway/A1/up".
 */
fun getGatewayUpTopic(communicationCode : String,productType : String="0") : String {
    val s : String
    if (productType =="0"){
        s = "/taldania/gateway/$communicationCode/up"
    }else{
        s = "/taldania/direct/$communicationCode/up"
    }
    // Every call logs the topic at error level under the tag TOPICLISTENER.
    Log.e("TOPICLISTENER", s)
    return s
}

/**
 * The match is exact and case-sensitive. For example, "Direct" or "" falls to the third label.
 */
fun getProductType(productType: String) : String {
    return when(productType){
        "direct" -> "直连表"
        "child" -> "非直连表"
        else -> "其他表"
    }
}

/**
 * Mqtt相关拓展
 */
suspend fun <T: ICMqttManager> T.connectKt() {
    suspendCancellableCoroutine<Unit> {
        connect(object : ICMqttCallback {
            override fun onSucceed() {
                // The isActive checks make a callback that arrives after cancellation or after an
                // earlier resume do nothing. Without them, a second resume would throw.
                if (it.isActive)
                    it.resume(Unit)
            }

            override fun onFailure(cMqttException: CMqttException?) {
                if (it.isActive)
                    it.resumeWithException(cMqttException ?: Exception("mqttConnectError"))
            }
        })
    }
}

suspend fun <T : ICMqttManager> T.subscribeKt(topic: String, qos: Int) {
    // Cancelling the caller only ends the wait. No invokeOnCancellation is registered, so the
    // subscribe request itself goes on.
    suspendCancellableCoroutine<Unit> { continuation ->
        subscribe(topic, qos, object : ICMqttCallback {
            override fun onSucceed() {
                continuation.resume(Unit)
            }

            override fun onFailure(cMqttException: CMqttException?) {
                continuation.resumeWithException(
                    cMqttException ?: Exception("mqttConnectError")
                )
            }
        })
    }
}

suspend fun <T : ICMqttManager> T.unsubscribeKt(topic: String) {
    // This follows the same pattern as subscribeKt, including the "mqttConnectError" fallback
    // message on failure.
    suspendCancellableCoroutine<Unit> { continuation ->
        unsubscribe(topic, object : ICMqttCallback {
            override fun onSucceed() {
                continuation.resume(Unit)
            }

            override fun onFailure(cMqttException: CMqttException?) {
                continuation.resumeWithException(
                    cMqttException ?: Exception("mqttConnectError")
                )
            }
        })
    }
}
