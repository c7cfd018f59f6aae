/*
 * Drives the engineer screens end to end under Robolectric: login, installs, replacements,
 * clearing, record lists, the device tab and the me tab. Each test sets up a logged-in session on
 * the StandIn rule and registers a JSON reply per path fragment before the screen asks for it. It
 * then clicks through real activities and dialogs and reads the recorded request lines. The
 * recorded lines are tab-separated, and the tests read the query from field 2 and the body from
 * field 3. The top-level helpers hide the plumbing. They lay out RecyclerView rows so the rows can
 * be read and clicked, pick entries in select dialogs, and answer startActivityForResult calls for
 * scanning and photos. They also push a location fix into the listener held by the app's
 * LocationExt, using reflection.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import dagger.hilt.internal.GeneratedComponentManager
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice
import com.pelralia.taldania.utils.LocationExt
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File
import java.time.Duration
import com.pelralia.taldania.widget.EyeEditText
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.IOSInputDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Lays a list out and gives its row at [pos]. */
fun RecyclerView.row(pos: Int): View {
    // Exact 1080x4000 specs followed by layout make the RecyclerView create view holders for every
    // row that fits. A row below 4000px would have no holder, and the `!!` would throw.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(pos)!!.itemView
}

/**
 * Collects the visible TextView texts of the row depth first. EditText is a TextView, so typed
 * fields are included. The tests read index 1 as a row's value, because the label comes first.
 */
fun RecyclerView.texts(pos: Int): List<String> = mutableListOf<String>().also { collect(row(pos), it) }

private fun collect(v: View, out: MutableList<String>) {
    // Only the view's own visibility is checked. A visible TextView inside a GONE parent is still
    // collected.
    if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
}

/** Picks row [pos] of the select dialog shown last. */
fun pickInDialog(pos: Int) {
    // The dialog can open after its choices load, so the helper waits until the latest dialog is
    // showing and already holds its list.
    waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.rcv) != null } == true }
    // The click goes to the row's cl view, where the selection listener is expected, not to the
    // row itself.
    ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcv).row(pos).findViewById<View>(R.id.cl).performClick()
    // Idling runs the selection callbacks, so the chosen text is on screen when the helper
    // returns.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Returns whichever of the two value views in the row is an EditText. firstNotNullOf throws
 * NoSuchElementException if neither is.
 */
fun RecyclerView.input(pos: Int): EditText = row(pos).let { r ->
    listOf(R.id.et_value_item, R.id.tv_value_item).firstNotNullOf { r.findViewById<View>(it) as? EditText }
}

/** Two communities, each with two areas and buildings, two rooms in a building. */
fun StandIn.places() {
    // Each list has two entries, so pickInDialog(0) and pickInDialog(1) give the ids ending in 1
    // and 2, which the tests then look for in the request bodies.
    reply("api/app/community/select/community", """[{"code":"c1","name":"花园小区"},{"code":"c2","name":"东苑"}]""")
    reply("api/app/community/select/area", """[{"code":"a1","name":"一区"},{"code":"a2","name":"二区"}]""")
    reply("api/app/community/select/building", """[{"code":"b1","name":"1号楼"},{"code":"b2","name":"2号楼"}]""")
    reply("api/app/community/select/room", """[{"code":"r1","name":"101"},{"code":"r2","name":"102"}]""")
}

/** A location fix as the map SDK hands it to the listener the app's LocationExt registered (no fix comes here). */
fun locate() {
    // The Hilt-generated application exposes its component. Its private locationExt accessor is
    // called reflectively to get the LocationExt that the component provides to screens.
    val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
    val ext = graph.javaClass.getDeclaredMethod("locationExt").apply { isAccessible = true }.invoke(graph)
    // The SDK listener is a private field, read by reflection so the fix can be delivered the way
    // the SDK would deliver it.
    val listener = LocationExt::class.java.getDeclaredField("aMapListener").apply { isAccessible = true }.get(ext)
    (listener as AMapLocationListener).onLocationChanged(AMapLocation("gps").apply {
        // These values come back as the place text "广东省 深圳市 南山区" and as longitude=113.9 and
        // latitude=22.5 in the install bodies. errorCode 0 marks the fix as good.
        latitude = 22.5; longitude = 113.9; country = "中国"; province = "广东省"; city = "深圳市"; district = "南山区"
        address = "科技园"; errorCode = 0
    })
    // Idling lets the fix reach the LiveData observers, so views and the Next buttons update
    // before the next assertion.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The scan screen's answer (no camera here): the code, with the input tag echoed as ScanActivity does. */
fun Activity.scanned(code: String) = answer { it.putExtra("code", code).putExtra("input", started().getStringExtra("input")) }

/** A photo as the EasyPhotos stand-in returns it from its camera or album screen. */
fun Activity.photographed() = answer {
    // A real temp file is written so that the upload has something to read and send.
    val file = File.createTempFile("meter", ".jpg").apply { writeText("jpg") }
    it.putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(file.path, file.name)))
}

/**
 * Peeks without removing, so answer() can still take the same intent afterwards.
 */
private fun Activity.started() = shadowOf(this).peekNextStartedActivityForResult().intent

private fun Activity.answer(data: (Intent) -> Intent) {
    // Idling first lets the click finish issuing its startActivityForResult before the helper
    // looks for it.
    shadowOf(Looper.getMainLooper()).idle()
    val result = data(Intent())
    // nextStartedActivityForResult removes the started intent. The result is delivered for it with
    // RESULT_OK and the built extras.
    shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    // Idling afterwards runs the screen's result handling, such as the scan lookup or the photo
    // upload.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether the photo slot of row [pos] shows a photo instead of the upload prompt. */
fun RecyclerView.photoShown(pos: Int, slot: Int) = row(pos).findViewById<android.widget.ImageView>(slot).drawable
    .let { it == null || shadowOf(it).createdFromResId != R.mipmap.icon_upphoto_1 }

/** A field of a form body as the server logged it. */
fun form(body: String, name: String) = body.split('&').first { it.startsWith("$name=") }.substringAfter('=')

/** Presses the right-hand (confirm) button of the two-button dialog shown last. */
fun confirm() {
    // The helper waits because the confirm dialog can open after an asynchronous step, and only an
    // IOSDialog has the expected buttons.
    waitFor { ShadowDialog.getLatestDialog().let { it is IOSDialog && it.isShowing } }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
}

/** Lets the main looper's clock run on (animations, delayed posts). */
fun later(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Types into a form field as a person does: focus first, then the text. */
fun EditText.type(text: String) {
    // Focusing first sends focus-change events as a real tap would. Moving focus away from a code
    // field is what triggers a lookup in e7 and e8.
    requestFocus()
    setText(text)
}

/** The session of an earlier login, with the map SDK's privacy flags as MApp sets them at a start after the policy was agreed. */
fun StandIn.session(userType: String) {
    // Sets the session through loggedInAs and the privacy flags together, before any activity is
    // built. Screens that locate are then built with both already in place.
    val app = RuntimeEnvironment.getApplication()
    loggedInAs(userType)
    com.amap.api.location.AMapLocationClient.updatePrivacyShow(app, true, true)
    com.amap.api.location.AMapLocationClient.updatePrivacyAgree(app, true)
}

/**
 * Grants the permissions on the shadow application, so the screens' permission checks pass for
 * this test.
 */
fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

// The application is made when first asked for, after StandIn has pointed the server settings at the stand-in.
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EngineerJobsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun e1FromTheLauncherAnEngineerReachesEveryJobOfTheHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        // The replies are registered before the launcher activity starts, because the login button
        // sends the login request and then the detail request.
        standIn.reply("api/app/user/login", "\"tk-e\"")
        standIn.reply("api/app/user/detail", """{"id":"u9","name":"李工","userType":"ENGINEER"}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The first-start dialog must be agreed to before the login form is used. The later
        // comment in this test relies on this step for the privacy flags.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_warmagree).performClick()
        login.findViewById<TabLayout>(R.id.tablayout_login).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.et_account_login).setText("13800000009")
        login.findViewById<EyeEditText>(R.id.et_pwd_login).setText("abc123")
        login.findViewById<EditText>(R.id.et_ver_code).setText("1234")
        login.findViewById<View>(R.id.iv_choose_login).performClick()
        login.findViewById<View>(R.id.tv_login_login).performClick()
        // Login finishes itself once both replies are handled, and only then has it started the
        // next screen.
        waitFor { login.isFinishing }
        // The main screen is built from the intent that login started. An engineer user type leads
        // to EngineerMainActivity.
        val main = Robolectric.buildActivity(EngineerMainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tiles = mapOf(
            R.id.itv_install_gateway_engineerhome to EngineerInstallGatewayActivity::class.java,
            R.id.itv_install_single_engineerhome to EngineerAddDevice::class.java,
            R.id.itv_install_subdevice_engineerhome to EngineerInstallSubDeviceActivity::class.java,
            R.id.itv_clear_electricitymeter_engineerhome to EngineerClearActivity::class.java,
            R.id.itv_gatewayrecord_engineerhome to GatewayInstallRecordActivity::class.java,
            R.id.itv_electricitymeterrecord_engineerhome to ElectricityMeterInstallRecordActivity::class.java,
            R.id.itv_replace_gateway_engineerhome to ReplaceGatewayActivity::class.java,
            R.id.itv_replace_electricitymeter_engineerhome to ReplaceElectricityMeterActivity::class.java,
        )
        // Each click starts exactly one activity, and nextStartedActivity removes it. So each tile
        // is checked against its own intent, and the map's order does not matter.
        for ((tile, screen) in tiles) {
            main.findViewById<View>(tile).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // The locating screens open in this first session (the map SDK's privacy flags were set on agreeing).
        main.findViewById<View>(R.id.itv_install_gateway_engineerhome).performClick()
        // setup() is the assertion here: if the gateway install screen failed to start in this
        // session, the test would throw.
        Robolectric.buildActivity(EngineerInstallGatewayActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    @Test
    fun e2InstallGatewayStaysAtStepOneWithoutAFixAndInstallsTheScannedGatewayWithOne() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        standIn.places()
        val a = Robolectric.buildActivity(EngineerInstallGatewayActivity::class.java).setup().get()
        val one = a.findViewById<RecyclerView>(R.id.rcv_installgateway_one)
        val next = a.findViewById<TextView>(R.id.tv_next_installgateway_one)
        // Rows 1 to 3 are community, area and building. Picking entry 1 each time gives c2, a2 and
        // b2, which are checked later in the install body.
        for (row in 1..3) {
            one.row(row).performClick()
            pickInDialog(1)
        }
        assertEquals(listOf("东苑", "二区", "2号楼"), (1..3).map { one.texts(it)[1] })
        // No fix under the closed network: the place row keeps its prompt and Next stays off.
        Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("自动定位", one.texts(0)[1])
        assertFalse(next.isEnabled)
        // With the fix delivered, the place row changes from its prompt to province, city and
        // district, and Next is enabled.
        locate()
        assertEquals("广东省 深圳市 南山区", one.texts(0)[1])
        assertTrue(next.isEnabled)
        next.performClick()
        // Next swaps in step two, whose list does not exist until then.
        waitFor { a.findViewById<RecyclerView>(R.id.rcv_installgateway_two) != null }
        val two = a.findViewById<RecyclerView>(R.id.rcv_installgateway_two)
        val add = a.findViewById<TextView>(R.id.tv_next_installgateway_two)
        // The scan reply is registered before the scan icon is clicked, because the returned code
        // is looked up at once.
        standIn.reply("api/app/gateway/scan", """{"productKey":"pk-gw","productName":"四路网关","gatewayId":"g1","gatewayName":"","gatewayCode":"GW01"}""")
        two.row(0).findViewById<View>(R.id.iv_icon_item).performClick()
        a.scanned("C001")
        // Row 3 shows the product name and row 2 the gateway code, both from the scan reply.
        waitFor { two.texts(3)[1] == "四路网关" }
        assertEquals("GW01", two.texts(2)[1])
        assertFalse(add.isEnabled) // no name yet
        two.input(1).type("一号网关")
        assertTrue(add.isEnabled)
        add.performClick()
        waitFor { ShadowDialog.getLatestDialog() is IOSDialog }
        // sent() gives the recorded line for the path, and field 3 is the form body. The
        // coordinates come from locate() and the ids come from the three picks.
        assertTrue(standIn.sent("api/app/engineer/install/gateway")!!.split('\t')[3].let {
            listOf("code=GW01", "name=一号网关", "productKey=pk-gw", "longitude=113.9", "latitude=22.5", "communityId=c2",
                "communityRegionId=a2", "buildingId=b2").all { f -> it.contains(f) }
        })
    }

    @Test
    fun e3InstallDirectMeterRefusesAShortCodeAndSendsTheHouseholdMeter() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        standIn.places()
        // Only the second product is prepaid. The test picks it later to get the 13.2 threshold.
        standIn.reply("api/app/product/select", """[{"code":"DZ-1","name":"单相直连表","autoSwitch":"N","network":"Y","type":"direct"},
            {"code":"DZ-3","name":"三相直连表","electricMeterPrepaid":true,"autoSwitch":"N","network":"Y","type":"direct"}]""")
        val a = Robolectric.buildActivity(EngineerInstallSingleActivity::class.java).setup().get()
        val one = a.findViewById<RecyclerView>(R.id.rcv_installsingle_one)
        // Community entry 0 and area entry 1 give c1 and a2. Step two repeats both, as the next
        // assertion checks.
        one.row(1).performClick(); pickInDialog(0)
        one.row(2).performClick(); pickInDialog(1)
        locate()
        a.findViewById<View>(R.id.tv_next_installsingle_one).performClick()
        waitFor { a.findViewById<RecyclerView>(R.id.rcv2_installsingle_two) != null }
        assertEquals(listOf("花园小区", "二区"), (0..1).map { a.findViewById<RecyclerView>(R.id.rcv_installsingle_two).texts(it)[1] })
        val form = a.findViewById<RecyclerView>(R.id.rcv2_installsingle_two)
        // The ten-digit code lets Add turn on. The code is checked only when Add is pressed, where
        // it is refused with a toast.
        form.input(0).type("1234567890")
        form.input(1).type("一号表")
        // Picking product entry 1 selects DZ-3, the prepaid model.
        form.row(2).performClick(); pickInDialog(1)
        assertEquals("三相直连表", form.texts(3)[1])
        assertEquals("13.2", form.input(6).text.toString()) // the prepaid model's overload threshold
        val rooms = a.findViewById<RecyclerView>(R.id.rcv3_installsingle_two)
        // The room list's first row picks building entry 0 (b1) and its second row picks room
        // entry 1 (r2). Both appear in the body.
        rooms.row(0).performClick(); pickInDialog(0)
        rooms.row(1).performClick(); pickInDialog(1)
        val add = a.findViewById<TextView>(R.id.tv_next_installsingle_two)
        assertTrue(add.isEnabled)
        add.performClick()
        assertEquals("电表编码格式错误", ShadowToast.getTextOfLatestToast())
        // A twelve-digit code passes the check, and this time the install is sent.
        form.input(0).type("123456789012")
        add.performClick()
        waitFor { ShadowDialog.getLatestDialog() is IOSDialog }
        val body = standIn.sent("api/app/engineer/install/electric/mater")!!.split('\t')[3]
        // type=user and transformerRate=1 are sent without the test setting them. overload=13.2 is
        // the value the prepaid model filled in.
        listOf("code=123456789012", "name=一号表", "productKey=DZ-3", "type=user", "communityId=c1", "communityRegionId=a2",
            "buildingId=b1", "roomId=r2", "transformerRate=1", "longitude=113.9", "overload=13.2").forEach { assertTrue(it, body.contains(it)) }
    }

    @Test
    fun e4InstallSubMeterUnderAChosenGatewayWithAScannedCode() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        standIn.places()
        // Two gateways are offered. The later pick of entry 1 selects g2, shown as C002 and 二号网关.
        standIn.reply("api/app/gateway/select", """[{"id":"g1","code":"GW01","name":"一号网关","communicationCode":"C001"},
            {"id":"g2","code":"GW02","name":"二号网关","communicationCode":"C002"}]""")
        standIn.reply("api/app/product/select", """[{"code":"ZB-1","name":"预付费子表","electricMeterPrepaid":true,"autoSwitch":"Y","type":"child"},
            {"code":"ZB-2","name":"后付费子表","autoSwitch":"N","type":"child"}]""")
        val a = Robolectric.buildActivity(EngineerInstallSubDeviceActivity::class.java).setup().get()
        val one = a.findViewById<RecyclerView>(R.id.rcv_installsubdevice_one)
        // Rows 1 to 3 with entry 0 give c1, a1 and b1.
        for (row in 1..3) {
            one.row(row).performClick(); pickInDialog(0)
        }
        a.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_one).row(0).performClick(); pickInDialog(1)
        assertEquals(listOf("C002", "二号网关"), (0..1).map { a.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_one).texts(it)[1] })
        val next = a.findViewById<View>(R.id.tv_next_installsubdevice_one)
        // Next stays off here even though every pick has been made. Only the fix from locate()
        // turns it on.
        assertFalse(next.isEnabled) // no fix yet
        locate()
        next.performClick()
        waitFor { a.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_two) != null }
        val form = a.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_two)
        form.row(0).findViewById<View>(R.id.iv_icon_item).performClick()
        // A fourteen-digit code is accepted here with no toast.
        a.scanned("00000000000001")
        form.input(1).type("子表一")
        // Entry 0 is the prepaid ZB-1, and picking it adds rows to the form.
        form.row(2).performClick(); pickInDialog(0)
        assertEquals(10, form.adapter!!.itemCount) // the prepaid model's alarm and threshold rows
        form.row(4).findViewById<View>(R.id.three_tv).performClick() // public meter: no room
        a.findViewById<View>(R.id.tv_next_installsubdevice_two).performClick()
        waitFor { ShadowDialog.getLatestDialog() is IOSDialog }
        val body = standIn.sent("api/app/engineer/install/electric/mater")!!.split('\t')[3]
        // alarm1, alarm2, credit and overload are sent with the prepaid model's defaults, although
        // the test never types them. type=pub follows from choosing the public meter.
        listOf("code=00000000000001", "name=子表一", "gatewayId=g2", "productKey=ZB-1", "type=pub", "buildingId=b1",
            "alarm1=30", "alarm2=0", "credit=0", "overload=13.2").forEach { assertTrue(it, body.contains(it)) }
        assertFalse(body.contains("roomId=r"))
    }

    @Test
    fun e5AddDeviceRecognisesTheTypedCodeAndAddsTheMeterEvenWithoutAFix() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        standIn.places()
        // This reply is given as a whole response object with code, success, msg and data.
        standIn.reply("api/app/electric/meter/discern", """{"code":100,"success":true,"msg":"识别成功","data":{"multiUser":false,
            "productKey":"DZ-1","productName":"单相直连表","type":"direct","network":"Y","autoSwitch":"N","electricMeterPrepaid":false}}""")
        val a = Robolectric.buildActivity(EngineerAddDevice::class.java).setup().get()
        val commit = a.findViewById<View>(R.id.bt_commit)
        // Pressing commit before any code is entered gives a toast and sends nothing.
        commit.performClick()
        assertEquals("请先扫码或手动输入电表编码", ShadowToast.getTextOfLatestToast())
        // Entry 1 in the community, area and building pickers gives c2, a2 and b2.
        for (id in listOf(R.id.ll_xq, R.id.ll_qy, R.id.ll_ld)) {
            a.findViewById<View>(id).performClick(); pickInDialog(1)
        }
        assertEquals(listOf("东苑", "二区", "2号楼"), listOf(R.id.tv_xq, R.id.tv_qy, R.id.tv_ld).map { a.findViewById<TextView>(it).text.toString() })
        // Typing the code alone triggers recognition. The discern request carries the community
        // chosen above, so that community must be picked first.
        a.findViewById<EditText>(R.id.et_dbbm).setText("123456789012")
        waitFor { a.findViewById<TextView>(R.id.tv_xhbm).text.toString() == "DZ-1" }
        assertEquals("单相直连表", a.findViewById<TextView>(R.id.tv_xhmc).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_wg).visibility) // a direct meter has no gateway
        a.findViewById<EditText>(R.id.et_name).setText("一号表")
        // Room entry 0 gives roomId r1.
        a.findViewById<View>(R.id.tv_fjh).performClick(); pickInDialog(0)
        assertEquals("101", a.findViewById<TextView>(R.id.tv_fjh).text.toString())
        // Without a fix the place stays empty and the meter is still added.
        assertEquals("", a.findViewById<TextView>(R.id.tv_ssq).text.toString())
        Thread.sleep(900) // the button takes one press in 800 ms
        commit.performClick()
        waitFor { a.isFinishing }
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(standIn.sent("api/app/electric/meter/discern")!!.contains("deviceCode=123456789012&communityId=c2"))
        // This screen sends JSON, so the fields are matched as quoted key-value pairs rather than
        // form fields.
        val body = standIn.sent("api/app/engineer/install/electricMater")!!.split('\t')[3]
        listOf("\"code\":\"123456789012\"", "\"name\":\"一号表\"", "\"productKey\":\"DZ-1\"", "\"type\":\"user\"",
            "\"communityId\":\"c2\"", "\"communityRegionId\":\"a2\"", "\"buildingId\":\"b2\"", "\"roomId\":\"r1\"")
            .forEach { assertTrue(it, body.contains(it)) }
        // No gatewayId is sent, which matches the hidden gateway row for a direct meter.
        assertFalse(body.contains("gatewayId"))
    }

    @Test
    fun e6ReplaceMeterLooksUpTheScannedOldMeterRefusesABadNewCodeAndSendsBothPhotos() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        standIn.reply("api/app/electric/scan", """{"name":"旧表","productName":"单相表","productKey":"pk-1","community":"花园小区",
            "room":"101","multiRate":"N","code":"123456789012","totalElectric":"12.5"}""")
        val a = Robolectric.buildActivity(ReplaceElectricityMeterActivity::class.java).setup().get()
        val old = a.findViewById<RecyclerView>(R.id.rcv_replaceelemeter)
        val new = a.findViewById<RecyclerView>(R.id.rcv2_replaceelemeter)
        // Row 1's icon opens the scan screen for the old meter. Its lookup fills rows 2 to 6.
        old.row(1).findViewById<View>(R.id.iv_icon_item).performClick()
        a.scanned("123456789012")
        waitFor { old.texts(2).getOrNull(1) == "旧表" }
        assertEquals(listOf("单相表", "12.5", "花园小区", "101"), (3..6).map { old.texts(it)[1] })
        // The new meter's row 3 already shows the old meter's product key, pk-1.
        assertEquals("pk-1", new.texts(3)[1])
        // An eleven-digit code is refused when Replace is pressed.
        new.input(1).type("21098765432")
        new.input(2).type("新表")
        val replace = a.findViewById<View>(R.id.tv_confirmreplace_replaceelemeter)
        replace.performClick()
        assertEquals("电表编码格式错误", ShadowToast.getTextOfLatestToast())
        new.input(1).type("210987654321")
        // The camera source fills the first photo slot and the album source fills the second. Both
        // are answered by the same photographed() result.
        for ((slot, source) in listOf(R.id.iv_photo1_item to R.id.tv_from_takepicture_dialog_takepicture,
                R.id.iv_photo2_item to R.id.tv_from_album_dialog_takepicture)) {
            new.row(5).findViewById<View>(slot).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(source).performClick()
            a.photographed()
            // The test waits until the slot no longer shows the upload prompt before moving on to
            // the next slot.
            waitFor { new.photoShown(5, slot) }
        }
        replace.performClick()
        confirm()
        waitFor { a.isFinishing }
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast())
        // lastReading=12.5 is the old meter's totalElectric from the scan reply, carried over
        // without being typed.
        val body = standIn.sent("api/app/maintain/change/electric/mater")!!.split('\t')[3]
        listOf("oldCode=123456789012", "newCode=210987654321", "newName=新表", "lastReading=12.5").forEach { assertTrue(it, body.contains(it)) }
        // Both photos went up, and the ids the server gave them go with the change.
        assertEquals(File(standIn.data, "files").list()!!.toSet(), listOf("oldImg", "newImg").map { form(body, it) }.toSet())
    }

    @Test
    fun e7ReplaceGatewayLooksUpTheTypedOldAndTheScannedNewGatewayAndNeedsTheNewName() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.CAMERA)
        val scan = "api/app/gateway/scan"
        standIn.reply(scan, """{"productKey":"pk","productName":"四路网关","gatewayId":"g1","gatewayName":"老网关","gatewayCode":"GW-OLD"}""")
        val a = Robolectric.buildActivity(ReplaceGatewayActivity::class.java).setup().get()
        val old = a.findViewById<RecyclerView>(R.id.rcv_replacegateway)
        val new = a.findViewById<RecyclerView>(R.id.rcv2_replacegateway)
        // The old gateway is looked up from a typed code rather than a scan.
        old.input(1).type("C-OLD")
        new.input(2).requestFocus() // leaving the code field looks the gateway up
        waitFor { old.texts(2).getOrNull(1) == "老网关" }
        assertEquals("四路网关", old.texts(3)[1])
        // Registering a new reply for the same path changes the answer for later requests, so the
        // second scan gets the new gateway.
        standIn.reply(scan, """{"productKey":"pk8","productName":"八路网关","gatewayId":"g2","gatewayName":"","gatewayCode":"GW-NEW"}""")
        new.row(1).findViewById<View>(R.id.iv_icon_item).performClick()
        a.scanned("C-NEW")
        waitFor { new.texts(3).getOrNull(1) == "八路网关" }
        val replace = a.findViewById<View>(R.id.tv_confirmreplace_replacegateway)
        assertFalse(replace.isEnabled) // the new name is still empty
        new.input(2).type("新网关")
        assertTrue(replace.isEnabled)
        replace.performClick()
        confirm()
        waitFor { a.isFinishing }
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast())
        // Both scans are recorded, and their queries show the typed code first and the scanned
        // code second.
        assertEquals(listOf("code=C-OLD", "code=C-NEW"), standIn.requests().filter { it.contains(scan) }.map { it.split('\t')[2] })
        // For a multipart request, field 3 lists only the part names in order.
        assertEquals("multipart:oldCode,newCode,newName", standIn.sent("api/app/maintain/change/gateway")!!.split('\t')[3])
    }

    @Test
    fun e8ClearMeterNeedsTheFinalReadingAndSendsItWithThePhotoAndThePassword() {
        standIn.session("ENGINEER")
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        standIn.reply("api/app/electric/scan", """{"name":"三楼表","productName":"单相表","productKey":"pk-1","community":"花园小区",
            "room":"301","code":"123456789012","totalElectric":"40"}""")
        val a = Robolectric.buildActivity(EngineerClearActivity::class.java).setup().get()
        val form = a.findViewById<RecyclerView>(R.id.rcv)
        form.input(0).type("123456789012")
        // Moving focus to the reading field looks up the typed code, which fills rows 1, 2, 4 and
        // 5.
        form.input(3).requestFocus()
        waitFor { form.texts(1).getOrNull(1) == "三楼表" }
        assertEquals(listOf("单相表", "花园小区", "301"), listOf(2, 4, 5).map { form.texts(it)[1] })
        val clear = a.findViewById<View>(R.id.tv_confirm)
        assertFalse(clear.isEnabled) // no final reading yet
        // The reading alone is not enough. Clear turns on only after the photo below is also
        // shown.
        form.input(3).type("40.5")
        form.row(6).findViewById<View>(R.id.iv_photo1_item).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_from_takepicture_dialog_takepicture).performClick()
        a.photographed()
        waitFor { form.photoShown(6, R.id.iv_photo1_item) } // the row shows the photo once its upload has answered
        assertTrue(clear.isEnabled)
        clear.performClick()
        // Clear opens an input dialog for the password, which is sent with the reset.
        val ask = ShadowDialog.getLatestDialog() as IOSInputDialog
        ask.findViewById<EditText>(R.id.et).setText("pw1234")
        ask.findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { a.isFinishing }
        assertEquals("清零成功", ShadowToast.getTextOfLatestToast())
        val body = standIn.sent("api/app/maintain/reset/electric/mater")!!.split('\t')[3]
        // The img value is the name of the single file in the files directory under standIn.data.
        // This is expected to be the id of the uploaded photo.
        assertEquals(listOf("123456789012", "40.5", File(standIn.data, "files").list()!!.single(), "pw1234"),
            listOf("code", "lastReading", "img", "password").map { form(body, it) })
    }

    @Test
    fun e9GatewayInstallRecordsPerCommunityLeadToTheCommunitysGatewaysAndAGatewaysDetail() {
        standIn.session("ENGINEER")
        // One count per community. Row 1 of the list is expected to show the second community and
        // its number, 5.
        standIn.reply("api/app/engineer/install/gateway/count", """[{"communityId":"c1","communityName":"花园小区","deviceNum":"3"},
            {"communityId":"c2","communityName":"东苑","deviceNum":"5"}]""")
        standIn.reply("api/app/gateway/list", """{"total":2,"list":[{"id":"g1","code":"GW01","name":"一号网关","communicationCode":"C001",
            "onlineName":"在线","stateName":"正常","childNum":4},{"id":"g2","code":"GW02","name":"二号网关","communicationCode":"C002"}]}""")
        standIn.reply("api/app/gateway/count", """{"num":2,"onlineNum":1,"faultNum":0,"breakGateNum":0}""")
        standIn.reply("api/app/gateway/detail", """{"id":"g1","code":"GW01","name":"一号网关","productName":"四路网关",
            "communityName":"东苑","locationAddress":"科技园","lastCommunicationTime":"2024-05-01 10:00"}""")
        val a = Robolectric.buildActivity(GatewayInstallRecordActivity::class.java).setup().get()
        val rcv = a.findViewById<RecyclerView>(R.id.rcv_installlist)
        later() // the list's pull-to-refresh starts after a short animation
        waitFor { rcv.adapter!!.itemCount == 2 }
        assertTrue(rcv.texts(1).containsAll(listOf("东苑", "5")))
        // The right-hand bar button opens a search screen, which is built from the started intent.
        a.findViewById<View>(R.id.tv_right_bar).performClick()
        val query = Robolectric.buildActivity(EngineerGatewayInstallRecordQueryActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        // The search runs on the IME search action, not on each change to the text.
        query.findViewById<EditText>(R.id.et_search).apply { setText("东") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { query.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount == 2 }
        // The search sends its text as the communityName query.
        assertEquals("communityName=东", standIn.sent("api/app/engineer/install/gateway/count")!!.split('\t')[2])
        // Clicking a community in the original list opens its gateway list with that community's
        // id, c2.
        rcv.row(1).findViewById<View>(R.id.ll_installlist).performClick()
        val village = Robolectric.buildActivity(EngineerInstallRecordVillageGatewayListActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("东苑", village.findViewById<TextView>(R.id.tv_title_bar).text.toString())
        val gateways = village.findViewById<RecyclerView>(R.id.rcv_gatewaylist)
        waitFor { gateways.adapter!!.itemCount == 2 }
        // The first row shows the communication code, name, online state and child count from the
        // list reply.
        assertTrue(gateways.texts(0).containsAll(listOf("C001", "一号网关", "在线", "4")))
        assertTrue(standIn.sent("api/app/gateway/list")!!.contains("communityId=c2"))
        gateways.row(0).findViewById<View>(R.id.ll_gatewayitem).performClick()
        val detail = Robolectric.buildActivity(EngineerInstallRecordGatewayDetailActivity::class.java, shadowOf(village).nextStartedActivity).setup().get()
        detail.onEnterAnimationComplete() // the window's enter animation ends
        val info = detail.findViewById<RecyclerView>(R.id.rcv_baseinfo)
        // The detail fields appear only after the enter animation ends and the detail reply is
        // handled.
        waitFor { info.texts(0).getOrNull(1) == "GW01" }
        assertEquals(listOf("一号网关", "四路网关", "东苑", "科技园"), (1..4).map { info.texts(it)[1] })
        assertEquals("id=g1", standIn.sent("api/app/gateway/detail")!!.split('\t')[2])
    }

    @Test
    fun e10MeterInstallRecordsLetAMeterBeDeletedReplacedOrOpened() {
        standIn.session("ENGINEER")
        standIn.reply("api/app/engineer/install/electric/mater/count", """[{"communityId":"c1","communityName":"花园小区","deviceNum":"2"},
            {"communityId":"c2","communityName":"东苑","deviceNum":"7"}]""")
        standIn.reply("api/app/electric/mater/list", """{"total":2,"list":[{"id":"m1","code":"123456789012","name":"一号表","onlineName":"在线"},
            {"id":"m2","code":"123456789013","name":"二号表","onlineName":"离线"}]}""")
        standIn.reply("api/app/electric/mater/count", """{"num":2,"onlineNum":1,"breakGateNum":0}""")
        val a = Robolectric.buildActivity(ElectricityMeterInstallRecordActivity::class.java).setup().get()
        val rcv = a.findViewById<RecyclerView>(R.id.rcv_installlist)
        later() // the list's pull-to-refresh starts after a short animation
        waitFor { rcv.adapter!!.itemCount == 2 }
        // Row 0 is the first community, with its meter count of 2.
        assertTrue(rcv.texts(0).containsAll(listOf("花园小区", "2")))
        rcv.row(0).findViewById<View>(R.id.ll_installlist).performClick()
        val village = Robolectric.buildActivity(EngineerInstallRecordVillageElectricityMeterListActivity::class.java,
            shadowOf(a).nextStartedActivity).setup().get()
        val meters = village.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        waitFor { meters.adapter!!.itemCount == 2 }
        assertTrue(meters.texts(1).containsAll(listOf("123456789013", "二号表", "离线")))
        assertTrue(standIn.sent("api/app/electric/mater/list")!!.contains("communityId=c1"))
        // Replace starts a screen and passes the meter's code as is_init_data. The list itself is
        // left unchanged.
        meters.row(1).findViewById<View>(R.id.tv_replace).performClick()
        assertEquals("123456789013", shadowOf(village).nextStartedActivity.getStringExtra("is_init_data"))
        // Delete asks for confirmation, then removes m1 from the list once the reply comes back.
        meters.row(0).findViewById<View>(R.id.tv_delete).performClick()
        confirm()
        waitFor { meters.adapter!!.itemCount == 1 }
        assertEquals("id=m1", standIn.sent("api/app/engineer/install/electric/mater/del")!!.split('\t')[3])
        // After the delete, row 0 is m2, so opening it passes id m2.
        meters.row(0).findViewById<View>(R.id.ll_elemeteritem).performClick()
        val open = shadowOf(village).nextStartedActivity
        assertEquals(EngineerElemeterDetailActivity::class.java.name, open.component!!.className)
        assertEquals("m2", open.getStringExtra("id"))
    }

    /** Two meters and two gateways in whatever community the list asks for. */
    private fun devices() {
        standIn.reply("api/app/electric/mater/list", """{"total":2,"list":[{"id":"m1","code":"123456789012","name":"一号表"},
            {"id":"m2","code":"123456789013","name":"二号表"}]}""")
        standIn.reply("api/app/electric/mater/count", """{"num":2,"onlineNum":1,"breakGateNum":0}""")
        standIn.reply("api/app/gateway/list", """{"total":2,"list":[{"id":"g1","code":"GW01","name":"一号网关","communicationCode":"C001"},
            {"id":"g2","code":"GW02","name":"二号网关","communicationCode":"C002"}]}""")
        standIn.reply("api/app/gateway/count", """{"num":2,"onlineNum":1,"faultNum":0}""")
    }

    @Test
    fun e11DeviceTabListsTheChosenCommunitysDevicesAndSyncsAGateway() {
        standIn.session("ENGINEER")
        standIn.places()
        devices()
        standIn.reply("api/app/gateway/sync", "true")
        val main = Robolectric.buildActivity(EngineerMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_device).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by its class's canonical name, which is the tag the main screen
        // adds it under.
        val tab = main.supportFragmentManager.findFragmentByTag(EngineerDeviceFragment::class.java.canonicalName)!!.requireView()
        val community = tab.findViewById<TextView>(R.id.tv_community_device)
        // With no choice made yet, the tab shows the first community from the places list.
        waitFor { community.text.toString() == "花园小区" }
        val meters = tab.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        val gateways = tab.findViewById<RecyclerView>(R.id.rcv_gatewaylist)
        waitFor { meters.adapter!!.itemCount == 2 && gateways.adapter!!.itemCount == 2 }
        assertTrue(meters.texts(1).containsAll(listOf("123456789013", "二号表")))
        // Picking the second community makes both lists request again with c2.
        community.performClick(); pickInDialog(1)
        assertEquals("东苑", community.text.toString())
        waitFor { standIn.sent("api/app/gateway/list")?.contains("communityId=c2") == true }
        waitFor { standIn.sent("api/app/electric/mater/list")?.contains("communityId=c2") == true }
        // The gateway list is on tab 1.
        tab.findViewById<TabLayout>(R.id.tablayout_device).getTabAt(1)!!.select()
        waitFor { gateways.adapter!!.itemCount == 2 }
        assertTrue(gateways.texts(1).containsAll(listOf("C002", "二号网关")))
        gateways.row(1).findViewById<View>(R.id.ll_gatewayitem).performClick()
        val detail = Robolectric.buildActivity(EngineerDeviceGatewayDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Before the detail loads, the title already shows the communication code that came with
        // the list row.
        assertEquals("C002", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        // The detail reply is registered only now. The load starts on onEnterAnimationComplete,
        // not in setup().
        standIn.reply("api/app/gateway/detail", """{"id":"g2","code":"GW02","name":"二号网关","communityName":"东苑"}""")
        detail.onEnterAnimationComplete()
        waitFor { detail.findViewById<RecyclerView>(R.id.rcv_baseinfo).texts(0).getOrNull(1) == "GW02" }
        // Sync asks for the password, and the query sends it with the gateway id.
        detail.findViewById<View>(R.id.tv_sync).performClick()
        val ask = ShadowDialog.getLatestDialog() as IOSInputDialog
        ask.findViewById<EditText>(R.id.et).setText("pw1234")
        ask.findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "同步下发成功" }
        assertEquals("id=g2&password=pw1234", standIn.sent("api/app/gateway/sync")!!.split('\t')[2])
    }

    @Test
    fun e12TheEngineersMeTabShowsTheAccountAndLogsOut() {
        standIn.session("ENGINEER")
        val main = Robolectric.buildActivity(EngineerMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The three values come from the session set by loggedInAs, with the ENGINEER type shown
        // by its label.
        assertEquals(listOf("张三", "13800000000", "工程商"),
            listOf(R.id.tv_name_fg_me, R.id.tv_num_fg_me, R.id.tv_job_fg_me).map { main.findViewById<TextView>(it).text.toString() })
        main.findViewById<View>(R.id.rl_modifypwd).performClick()
        assertEquals(com.pelralia.taldania.ui.account.ModifyPwdActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Thread.sleep(1100) // the app takes one click a second
        main.findViewById<View>(R.id.tv_loginout_me).performClick()
        assertEquals("确定退出登录？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title_iosdialog).text.toString())
        confirm()
        // Confirming logout finishes the main screen, removes the token from Hawk and starts the
        // login screen.
        assertTrue(main.isFinishing)
        assertFalse(com.orhanobut.hawk.Hawk.contains("token"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
