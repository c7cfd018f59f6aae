package com.pelralia.taldania

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.taldania.ui.account.AutoLoginService
import java.net.ServerSocket
import java.util.Collections
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A real MQTT broker (Debian's mosquitto) at the `mqtt` setting, and the gateways that answer through it. */
class Broker : ExternalResource() {
    private lateinit var process: Process
    val url = "tcp://127.0.0.1:" + ServerSocket(0).use { it.localPort }
    /** The broker's verbose log: who connected, what was subscribed and published. */
    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override fun before() {
        process = ProcessBuilder("/usr/sbin/mosquitto", "-v", "-p", url.substringAfterLast(':')).redirectErrorStream(true).start()
        Thread { process.inputStream.bufferedReader().forEachLine { log.add(it) } }.start()
        System.setProperty("taldania.mqtt", url)
        val end = System.currentTimeMillis() + 5_000
        while (log.none { it.contains("Opening ipv4 listen socket") } && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    override fun after() {
        process.destroy()
        System.clearProperty("taldania.mqtt")
    }

    /** Binds Paho's MQTT service to the app, as the system binds it. */
    fun bind(app: Application) {
        val paho = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), paho.onBind(Intent()))
    }

    /** The MQTT session a login opens: the service it started (or would start), once connected. */
    fun session(app: Application): ICMqttManager {
        bind(app)
        val started = shadowOf(app).nextStartedService ?: Intent(app, AutoLoginService::class.java)
        val login = Robolectric.buildService(AutoLoginService::class.java, started).create().startCommand(0, 1).get()
        waitFor { login.mqttManager.isConnect() }
        return login.mqttManager
    }

    /** The gateway's message, sent again until [done] holds (the app subscribes in its own time). */
    fun gatewaySays(gateway: String, message: String, done: () -> Boolean) {
        val client = MqttClient(url, "gateway-$gateway", null).apply { connect() }
        var last = 0L
        try {
            waitFor {
                if (System.currentTimeMillis() - last > 300) {
                    last = System.currentTimeMillis()
                    client.publish("/taldania/gateway/$gateway/up", message.toByteArray(), 1, false)
                }
                done()
            }
        } finally {
            client.disconnect()
        }
    }

    /** The gateway's reply to a read of this meter. */
    fun meterAnswers(gateway: String, meter: String, done: () -> Boolean) =
        gatewaySays(gateway, """{"cmd":"read","child":"$meter"}""", done)
}
