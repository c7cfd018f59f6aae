package com.pelralia.mqttlib

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import java.net.ServerSocket
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The MQTT client against a real broker (Debian's mosquitto) whose address the setting gives.
 */
@RunWith(RobolectricTestRunner::class)
class CMqttManagerTest {
    private lateinit var broker: Process
    private var port = 0

    @Before
    fun startBroker() {
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("/usr/sbin/mosquitto", "-p", port.toString()).redirectErrorStream(true).start()
        Thread.sleep(500)
        System.setProperty("taldania.mqtt", "tcp://127.0.0.1:$port")
        // The system binds the app to Paho's MQTT service.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
    }

    @After
    fun stopBroker() {
        broker.destroy()
        System.clearProperty("taldania.mqtt")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(what())
    }

    @Test
    fun deliversAMessageOnASubscribedTopic() {
        val manager = CMqttManager(RuntimeEnvironment.getApplication())
        val results = mutableListOf<String>()
        val callback = object : ICMqttCallback {
            override fun onSucceed() { results.add("ok") }
            override fun onFailure(cMqttException: CMqttException?) { results.add("fail") }
        }
        val received = mutableListOf<Pair<String, String>>()
        manager.register(ICMqttReceiver { topic, message -> received.add(topic to message) })
        manager.open("app", null, "test-client", System.getProperty("taldania.mqtt"))
        manager.connect(callback)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        manager.subscribe("/taldania/gateway/G1/up", 0, callback)
        waitFor { results.size == 2 }
        MqttClient("tcp://127.0.0.1:$port", "meter", null).apply {
            connect()
            publish("/taldania/gateway/G1/up", """{"cmd":"read","child":"M1"}""".toByteArray(), 0, false)
            disconnect()
        }
        waitFor { received.isNotEmpty() }
        assertEquals("/taldania/gateway/G1/up" to """{"cmd":"read","child":"M1"}""", received[0])
        manager.close()
    }
}
