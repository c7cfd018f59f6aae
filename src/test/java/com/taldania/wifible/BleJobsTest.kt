package com.taldania.wifible

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.IOSDialog
import com.taldania.wifible.utils.EyeEditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import com.pelralia.taldania.R as AppR

/**
 * BLE Wi-Fi setup through the linking SDK's stand-in (no module is reached). The app is made after the stand-in server
 * is up, so its HTTP client gets the server's address.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class BleJobsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun w1DirectMeterGetsItsWifiOverBle() {
        // The application is read inside the test, after the rule has started, because it is
        // created lazily.
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("LANDLORD")
        // Location and both Bluetooth runtime permissions are granted up front, so neither screen
        // stops to ask.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") }
        // The Wi-Fi manager reports a connection to Home, which the setup screen later shows as
        // its SSID.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        // Three replies let the detail screen load: the meter, an empty network record and an
        // empty usage list.
        standIn.reply("api/app/electric/mater/detail", """{"id":"m1","code":"DM001","productType":"direct","network":"Y","online":"1","supportBreakGate":false}""")
        standIn.reply("api/app/device/net/detail", "{}")
        standIn.reply("api/app/electric/used", "[]")
        val detail = Robolectric.buildActivity(LandlordElemeterDetailActivity::class.java,
            Intent(app, LandlordElemeterDetailActivity::class.java).putExtra("id", "m1")).setup().get()
        detail.onEnterAnimationComplete() // the window's enter animation ends
        waitFor { ShadowDialog.getShownDialogs().any { it is IOSDialog && it.isShowing } }
        // getShownDialogs also keeps earlier dialogs, so the last IOSDialog in it is the prompt.
        val prompt = ShadowDialog.getShownDialogs().last { it is IOSDialog }
        assertEquals("当前设备还未进行配网，请前往配网", prompt.findViewById<TextView>(AppR.id.tv_content_iosdialog).text.toString())
        prompt.findViewById<TextView>(AppR.id.tv_right_iosdialog).performClick()
        val started = shadowOf(detail).nextStartedActivityForResult
        // The result must come back under this same code, as receiveResult does below.
        assertEquals(999, started.requestCode)

        // BleActivity is built from the started intent, so it gets whatever extras the detail
        // screen put there.
        val ble = Robolectric.buildActivity(BleActivity::class.java, started.intent).setup().get()
        val link = ble.findViewById<TextView>(R.id.link)
        val bleName = ble.findViewById<EditText>(R.id.ble_name)
        assertEquals("Home", ble.findViewById<EditText>(R.id.ssid).text.toString())
        // The name field starts as AZ. Clearing it disables link; a name plus the password enables
        // it again.
        assertEquals("AZ", bleName.text.toString())
        bleName.setText("")
        assertFalse(link.isEnabled)
        bleName.setText("AZ-01")
        ble.findViewById<EyeEditText>(R.id.password).setText("pw123456")
        assertTrue(link.isEnabled)
        link.performClick()
        // Link logs its first lines at once, including the quoted Wi-Fi password.
        assertTrue(ble.findViewById<TextView>(R.id.message).text.contains("wifi密码: \"pw123456\""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ble.findViewById<TextView>(R.id.message).text.contains("连接模块: 02:00:00:00:00:01"))
        assertEquals("配网成功，配网页面3S将自动关闭", ShadowToast.getTextOfLatestToast())
        // The toast promises closing after three seconds, so idling three more seconds lets the
        // finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(ble.isFinishing)
        val result = shadowOf(ble).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(ble).resultCode)
        // The password is stored in the BleLinker.MainActivity preferences under BleLinker_ssid.
        // followed by the SSID.
        assertEquals("pw123456", ble.getSharedPreferences("BleLinker.MainActivity", Context.MODE_PRIVATE).getString("BleLinker_ssid.Home", null))

        // Hands the setup screen's result to the detail screen, together with the intent it was
        // started with.
        shadowOf(detail).receiveResult(started.intent, shadowOf(ble).resultCode, result)
        waitFor { standIn.sent("api/app/device/net/add") != null }
        // The third tab-separated field of the recorded request carries the SSID as both name and
        // ssid, the meter code from the detail reply and the module's MAC.
        assertEquals("name=Home&deviceCode=DM001&ssid=Home&mac=02:00:00:00:00:01&type=android",
            standIn.sent("api/app/device/net/add")!!.split('\t')[2])
    }
}
