/*
 * Drives the background work of the app against the StandIn HTTP server and a Broker. It covers
 * the session service started by auto-login, push registration and receivers, the version update
 * download and MQTT meter replies ending a switch command. The rule chain starts the StandIn
 * server before the broker. Each test first touches the lazily made application so the app's graph
 * is built against the running server. Helpers launch the login screen with a stored session,
 * capture the service it starts and run that service by hand.
 */
package com.pelralia.taldania.buz

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.huawei.hms.push.RemoteMessage
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.account.AutoLoginService
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity
import com.pelralia.taldania.ui.user.UserAboutMeActivity
import com.pelralia.taldania.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** What runs behind the screens: the session service, push, live meter replies over MQTT, app updates. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // MApp (and so Retrofit) after the stand-in is up
class BackgroundJobsTest {
    /**
     * The StandIn HTTP server. Tests queue replies on it and read the requests the app sent.
     */
    val standIn = StandIn()
    private val broker = Broker()

    /**
     * The StandIn server is the outer rule, so it starts before the broker and is shut down after
     * it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(broker)
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches depth first for a TextView with exactly this text, then climbs to the nearest
     * ancestor with a click listener. It clicks that ancestor and drains the main looper.
     */
    private fun View.tapText(text: String) {
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(this)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The launcher with a stored session: auto-login starts the session service, which is then run. */
    private fun loginAndRunTheSessionService(role: String): AutoLoginService {
        app
        // The session is stored only after the app exists, so the login screen below finds it.
        standIn.loggedInAs(role)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LoginActivity::class.java, launcher).setup()
        // Auto-login starts the service asynchronously, so the test waits for it instead of
        // reading it at once.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertEquals(AutoLoginService::class.java.name, intent.component!!.className)
        // Runs onStartCommand with flags 0 and start id 1, the way the system would after
        // startService.
        return Robolectric.buildService(AutoLoginService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun b1_sessionServiceOpensTheAccountsMqttSession() {
        broker.bind(app)
        val service = loginAndRunTheSessionService("LANDLORD")
        // The service stops itself once its work is done, and only then is the MQTT state checked.
        waitFor { shadowOf(service).isStoppedBySelf }
        assertTrue(service.mqttManager.isConnect())
        // The broker must log a new connection whose client id begins with "APP:u1_" and whose log
        // line names the account u1.
        assertTrue(broker.log.any { it.contains("New client connected") && it.contains(" as APP:u1_") && it.contains("u'u1'") })
        // A stored session counts as consent already given, so the privacy prompt flag ends false.
        assertFalse(Hawk.get<Boolean>("is_need_show_policy"))
    }

    @Test
    @Config(shadows = [PushWithId::class], instrumentedPackages = ["cn.jpush.android.api"])
    fun b2_pushRegistrationIdIsBoundToTheAccount() {
        app
        broker.bind(app)
        loginAndRunTheSessionService("USER")
        // Two binding requests are expected, and the test waits until both have arrived.
        waitFor { standIn.requests().count { it.contains("api/app/user/bindingToken") } == 2 }
        // Auto-login and the session service each bind the id the push service gave.
        assertTrue(standIn.sent("api/app/user/bindingToken")!!.contains("token=rid-42\ttk-USER"))
    }

    @Test
    fun b3_pushNotificationsAreOnlyLogged() {
        app
        ShadowLog.clear()
        // An empty message is enough: the receiver only logs it.
        val message = NotificationMessage()
        PushReceiver().onNotifyMessageArrived(app, message)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains(message.toString()) })
        PushReceiver().onNotifyMessageOpened(app, message)
        // Opening a notification starts no screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The Huawei channel hands tokens and messages on to the push plugin and shows nothing itself.
        Robolectric.buildService(HmsPushService::class.java).create().get().apply {
            onNewToken("hms-token")
            onMessageReceived(RemoteMessage())
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The push service offers no binding.
        assertEquals(null, Robolectric.buildService(PushService::class.java).create().get().onBind(Intent()))
    }

    @Test
    fun b4_newVersionIsDownloadedAndHandedToTheInstaller() {
        app
        standIn.loggedInAs("USER")
        // 50,000 bytes in a repeating pattern, so the download can be compared byte for byte
        // afterwards.
        val apk = ByteArray(50_000) { it.toByte() }
        // Placed where the StandIn server serves files, so the download URL with id apk1 returns
        // these bytes.
        File(standIn.data, "files/apk1").apply { parentFile!!.mkdirs() }.writeBytes(apk)
        // The version reply advertises version 90 with the download URL, and coerce 1 marks the
        // update as forced.
        standIn.reply(
            "api/app/version/query",
            """{"version":90,"file":"${standIn.url}api/file/read?id=apk1","name":"1.2.6","directions":"修复缴费问题","coerce":1}"""
        )
        // The system's package installer.
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        // Registers an installer that handles ACTION_VIEW for APKs, so the install intent resolves
        // to an activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            installer, IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/vnd.android.package-archive") }
        )
        val about = Robolectric.buildActivity(UserAboutMeActivity::class.java).setup().get()
        // Tapping the version row makes the version query; the update popup appears when the reply
        // arrives.
        about.findViewById<View>(R.id.ll_version).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_ok) != null }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本:1.2.6", popup.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())
        popup.findViewById<View>(R.id.bt_ok).performClick()
        // The installer is started for a result only after the download has finished.
        waitFor { shadowOf(about).peekNextStartedActivityForResult() != null }
        val install = shadowOf(about).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over through the FileProvider content URI, not as a file path.
        assertEquals("content://com.taldania.dm.fileprovider/download/app.apk", install.data.toString())
        // The saved file in the external downloads directory matches the served bytes exactly.
        assertTrue(apk.contentEquals(File(about.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk").readBytes()))
    }

    @Test
    fun q1_meterReplyOverMqttEndsTheSwitchCommand() {
        broker.bind(app)
        // The MQTT session must be open before the meter screen subscribes to its gateway.
        val session = loginAndRunTheSessionService("LANDLORD")
        waitFor { shadowOf(session).isStoppedBySelf }
        // The detail reply names gateway C01, which decides the MQTT topic the screen subscribes
        // to.
        standIn.reply(
            "api/app/electric/mater/detail",
            """{"id":"e1","code":"M001","onlineName":"在线","online":"Y","meterState":"normal","meterStateName":"合闸",
               "supportBreakGate":true,"gatewayCommunicationCode":"C01"}"""
        )
        standIn.reply("api/app/break/gate", "true")
        standIn.reply("api/app/electric/used", "[]")
        val detail = Robolectric.buildActivity(
            LandlordElemeterDetailActivity::class.java, Intent(app, LandlordElemeterDetailActivity::class.java).putExtra("id", "e1")
        ).setup().get()
        // Ends the enter animation by hand; the test then waits for the subscription to C01's up
        // topic to show in the broker log.
        detail.onEnterAnimationComplete()
        waitFor { broker.log.any { it.contains("/taldania/gateway/C01/up (QoS 1)") } }
        detail.findViewById<View>(R.id.tv_right_bar).performClick()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("拉闸")
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.et).setText("pw123")
        // Confirms the break command with the typed password and sends it to the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        val cmdDialog = ShadowDialog.getLatestDialog()
        // After the server accepts, the command dialog stays open, waiting for the meter's reply.
        assertTrue(cmdDialog.isShowing)
        // The meter has switched off; the server knows it by now.
        standIn.reply(
            "api/app/electric/mater/detail",
            """{"id":"e1","code":"M001","meterState":"break_gate","meterStateName":"拉闸","supportBreakGate":true,"gatewayCommunicationCode":"C01"}"""
        )
        // Publishes the meter's switch reply as gateway C01 and waits until the matching toast
        // appears.
        broker.gatewaySays("C01", """{"cmd":"switch","child":"M001","params":{"success":true,"controlCode":1}}""") {
            ShadowToast.getTextOfLatestToast() == "已拉闸"
        }
        // The MQTT reply closes the dialog that the HTTP answer left open.
        assertFalse(cmdDialog.isShowing)
        // The screen asks the server again and shows the meter's new state.
        waitFor { detail.findViewById<android.widget.TextView>(R.id.tv_switchflag).text.toString() == "拉闸" }
    }
}

/** A push service that has registered this device (the stand-in never does). */
@Implements(JPushInterface::class)
class PushWithId {
    /**
     * The JvmStatic companion method lets Robolectric replace the static getRegistrationID with
     * this fixed id.
     */
    companion object {
        @JvmStatic
        @Implementation
        fun getRegistrationID(context: Context?): String = "rid-42"
    }
}
