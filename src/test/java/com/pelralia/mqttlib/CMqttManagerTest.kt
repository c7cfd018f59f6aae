/*
 * Runs CMqttManager end to end against the broker that the Broker rule starts. Paho's service is
 * bound first. The manager then opens with the address that Broker placed in the taldania.mqtt
 * property, connects, subscribes, and receives a message that a separate gateway client publishes.
 * One shared callback records every outcome in results, so its size counts the finished steps: one
 * after connect, two after subscribe.
 */
package com.pelralia.mqttlib

import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.pelralia.taldania.Broker
import com.pelralia.taldania.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The MQTT client against a real broker (Debian's mosquitto) whose address the setting gives.
 */
@RunWith(RobolectricTestRunner::class)
class CMqttManagerTest {
    @get:Rule
    val broker = Broker()

    @Test
    fun deliversAMessageOnASubscribedTopic() {
        broker.bind(RuntimeEnvironment.getApplication())
        val manager = CMqttManager(RuntimeEnvironment.getApplication())
        val results = mutableListOf<String>()
        val callback = object : ICMqttCallback {
            override fun onSucceed() { results.add("ok") }
            override fun onFailure(cMqttException: CMqttException?) { results.add("fail") }
        }
        val received = mutableListOf<Pair<String, String>>()
        manager.register(ICMqttReceiver { topic, message -> received.add(topic to message) })
        // The address comes from the system property that Broker sets in before() and clears in
        // after(), so it exists only while the rule is active.
        manager.open("app", null, "test-client", System.getProperty("taldania.mqtt"))
        manager.connect(callback)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        manager.subscribe("/taldania/gateway/G1/up", 0, callback)
        waitFor { results.size == 2 }
        // The gateway republishes about every 300 ms until received is non-empty, so a message
        // published before the broker routes the new subscription does not make the test fail.
        broker.gatewaySays("G1", """{"cmd":"read","child":"M1"}""") { received.isNotEmpty() }
        assertEquals("/taldania/gateway/G1/up" to """{"cmd":"read","child":"M1"}""", received[0])
        manager.close()
    }
}
