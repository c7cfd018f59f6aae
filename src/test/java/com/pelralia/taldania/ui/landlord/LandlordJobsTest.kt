/*
 * Runs the landlord's home, room, add-meter and room-detail screens in Robolectric. StandIn
 * answers API paths and keeps what was sent, and Broker gives the session and, in the gate test,
 * the gateway's message. Replies are registered before the action that requests them. The tests
 * mostly wait on views, toasts or StandIn.sent rather than fixed delays. The top-level helpers
 * after the class are shared with LandlordJobsPayTest: started takes the next started intent, row
 * lays out a RecyclerView so a row can be read, tap and the dialog helpers click rows and buttons
 * of the newest dialog, and enter focuses a field before typing.
 */
package com.pelralia.taldania.ui.landlord

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.landlord.addDevice.LandlordAddDeviceActivity
import com.pelralia.taldania.ui.landlord.addDevice.LandlordSecondFragment
import com.pelralia.taldania.ui.property.RoomDetailActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.IconTvTvView
import android.Manifest
import android.content.ComponentName
import com.pelralia.taldania.ui.account.AutoLoginService
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.PbDialog
import com.pelralia.taldania.widget.PopDialog
import com.taldania.wifible.BleActivity
import java.net.ServerSocket
import java.time.Duration
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Landlord jobs L1 to L8 (L4: add-meter wizard) of the jobs list, run on the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app (and its server address) comes after the stand-in server
class LandlordJobsTest {
    @get:Rule
    val standIn = StandIn()

    @get:Rule
    val broker = Broker()

    /**
     * r1 is prepaid with a tenant. r2 is post-paid without one and owes 30, so the list shows it
     * with the unbound label and -30.00.
     */
    private val rooms = """{"total":2,"list":[
        {"id":"r1","roomNumber":"101","tenant":"李四","deviceId":"d1","devicePaymentType":"PREPAID","electricBalance":12.5,"deviceStatus":"NORMAL","deviceStatusName":"正常","totalElectric":"88"},
        {"id":"r2","roomNumber":"102","deviceId":"d2","devicePaymentType":"POST_PAID","roomPaymentType":"POST_PAID","balance":-30,"totalElectric":"9"}]}"""

    @Test
    fun l1HomeShowsTheOverviewAndOpensRechargeAndBills() {
        val main = standIn.landlordMain()
        // Reads the tv_txt text inside an IconTvTvView.
        fun shown(id: Int) = main.findViewById<IconTvTvView>(id).findViewById<TextView>(R.id.tv_txt).text.toString()
        waitFor { shown(R.id.ittv_elemetercount) == "4" }
        assertEquals(listOf("123.5", "20", "3"), listOf(R.id.ittv_elemetercharge, R.id.ittv_arrears, R.id.ittv_householdcount).map(::shown))
        // Field 4 of the overview request's record must be the landlord's tk-LANDLORD value.
        assertEquals("tk-LANDLORD", standIn.sent("api/app/landlord/bill/overview")!!.split('\t')[4])
        main.findViewById<View>(R.id.view1).performClick()
        // Each started call takes the next intent, so the two clicks are checked in the order they
        // were made.
        assertEquals(LandlordToRechargeActivity::class.java.name, started(main).component!!.className)
        main.findViewById<View>(R.id.view2).performClick()
        assertEquals(LandlordElecBillListActivity::class.java.name, started(main).component!!.className)
    }

    /** The room tab with two communities and two rooms of the first. */
    private fun roomTab(): LandlordMainActivity {
        standIn.reply("api/app/landlord/room/communityNameList", """["阳光小区","幸福小区"]""")
        standIn.reply("api/app/landlord/room/list", rooms)
        val main = standIn.landlordMain()
        main.findViewById<View>(R.id.tv_room).performClick()
        // Three rows: row 0, which l4 taps to add a meter, and the two rooms at 1 and 2 of the
        // first listed community.
        waitFor { main.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 3 }
        return main
    }

    @Test
    fun l2RoomsOfACommunityAreListedAndTheCommunityDeleted() {
        val main = roomTab()
        assertEquals("阳光小区", main.findViewById<TextView>(R.id.building_name_tv).text.toString())
        // The room list asks for the first community by name, page 1 of 20.
        assertEquals("communityName=阳光小区&pageNum=1&pageSize=20", standIn.sent("api/app/landlord/room/list")!!.split('\t')[2])
        val list = main.findViewById<RecyclerView>(R.id.recycler)
        // 12.5 is shown with two decimals.
        assertEquals(listOf("101", "李四", "12.50"), texts(list.row(1), R.id.room_name_tv, R.id.user_name_tv, R.id.amount_tv))
        assertEquals(listOf("102", "未绑定", "-30.00"), texts(list.row(2), R.id.room_name_tv, R.id.user_name_tv, R.id.amount_tv))
        // A room opens its detail as the landlord's (type 0).
        tap(list.row(1))
        val detail = started(main)
        assertEquals(RoomDetailActivity::class.java.name, detail.component!!.className)
        // type 0 opens the detail as the landlord's, as roomDetail does.
        assertEquals(listOf("r1", 0, "d1"), listOf(detail.getStringExtra("id"), detail.getIntExtra("type", -1), detail.getStringExtra("deviceId")))
        // More → delete community → confirm: the other community takes its place.
        standIn.reply("api/app/landlord/room/communityNameList", """["幸福小区"]""")
        main.findViewById<View>(R.id.more_iv).performClick()
        // Row 1 of the more menu deletes the community; row 0 renames it, as l3 uses.
        dialogRow(1)
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { main.findViewById<TextView>(R.id.building_name_tv).text.toString() == "幸福小区" }
        assertEquals("communityName=阳光小区", standIn.sent("api/app/landlord/room/deleteCommunity")!!.split('\t')[3])
    }

    @Test
    fun l3TheCommunityIsRenamedAndARefusedNameKeepsTheScreen() {
        val main = roomTab()
        main.findViewById<View>(R.id.more_iv).performClick()
        dialogRow(0)
        // The rename screen gets the current name, which fills its single field.
        val rename = Robolectric.buildActivity(LandlordRenameCommunityActivity::class.java, started(main)).setup().get()
        val field = rename.findViewById<RecyclerView>(R.id.recycler).row(0).findViewById<EditText>(R.id.et_value_item)
        assertEquals("阳光小区", field.text.toString())
        // The server refuses an empty name: its message shows and the screen stays.
        field.enter("")
        // A reply with success false and code 500 makes the screen show msg and stay open.
        standIn.reply("api/app/landlord/room/changeCommunityName", """{"code":500,"success":false,"msg":"小区名称不能为空"}""")
        rename.findViewById<View>(R.id.tv_right_bar).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "小区名称不能为空" }
        assertFalse(rename.isFinishing)
        field.enter("明月小区")
        // A null answer lets the rename succeed and the screen finish.
        standIn.reply("api/app/landlord/room/changeCommunityName", "null")
        rename.findViewById<View>(R.id.tv_right_bar).performClick()
        waitFor { rename.isFinishing }
        // oldName is the name the screen was opened with.
        assertEquals("oldName=阳光小区&newName=明月小区", standIn.sent("api/app/landlord/room/changeCommunityName")!!.split('\t')[3])
    }

    @Test
    fun l4AMeterIsAddedToTheCommunityInTwoSteps() {
        val main = roomTab()
        // Row 0 of the room tab starts the add-meter wizard.
        tap(main.findViewById<RecyclerView>(R.id.recycler).row(0))
        // The location SDK runs once the policy is agreed (as MApp lets it on a start after agreeing).
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(main, true, true)
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(main, true)
        // Made again by the system (a turn), step 1 keeps the community.
        val add = Robolectric.buildActivity(LandlordAddDeviceActivity::class.java, started(main)).setup().recreate().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Finds a view of the wizard by id.
        fun <T : View> v(id: Int) = add.findViewById<T>(id)
        assertEquals("阳光小区", v<TextView>(R.id.tv_xq).text.toString())
        // A 12-digit code is recognised by the server as a direct single-user meter.
        standIn.reply("api/app/electric/meter/discern", """{"code":100,"success":true,"data":{"multiUser":false,"productKey":"PK1",
            "productName":"单相表","electricMeterPrepaid":false,"autoSwitch":"N","type":"direct","network":"Y"}}""")
        // Typing the code triggers discern with no button press, and the form shows the productKey
        // the server names.
        v<EditText>(R.id.et_dbbm).setText("202400000001")
        waitFor { v<TextView>(R.id.tv_xhbm).text.toString() == "PK1" }
        assertEquals("deviceCode=202400000001&communityId=", standIn.sent("api/app/electric/meter/discern")!!.split('\t')[2])
        // Without a meter name step 1 refuses; with one it leads to step 2.
        v<EditText>(R.id.et_fjh).setText("103")
        v<View>(R.id.bt_commit).performClick()
        assertEquals("电表名称不能为空", ShadowToast.getTextOfLatestToast())
        v<EditText>(R.id.et_name).setText("3号表")
        // The pause puts more than a second between the two presses of bt_commit; the second press
        // is expected to move the pager to step 2.
        Thread.sleep(1010)
        v<View>(R.id.bt_commit).performClick()
        assertEquals(1, v<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        // Idling gives the step 2 fragment its view before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val step2 = add.supportFragmentManager.fragments.first { it is LandlordSecondFragment }.requireView()
        val form = step2.findViewById<RecyclerView>(R.id.recycler)
        // Post-paid, then a plan chosen on the plan screen.
        tap(form.row(0))
        tap(shownDialog().findViewById<RecyclerView>(R.id.rcv).row(1))
        tap(form.row(1))
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(listOf("POST_PAID", "POST_PAID"), listOf(pick.intent.getStringExtra("device_payment_type"), pick.intent.getStringExtra("room_payment_type")))
        // The plan screen's answer is handed back directly with plan s1, which enables bottom_tv.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("billScheme_id", "s1").putExtra("billScheme_id_name", "居民电价"))
        assertTrue(step2.findViewById<View>(R.id.bottom_tv).isEnabled)
        step2.findViewById<View>(R.id.bottom_tv).performClick()
        // Confirming sends addDevice; the body is checked piece by piece because it holds more
        // than these fields.
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { add.isFinishing }
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast())
        val body = standIn.sent("api/app/landlord/room/addDevice")!!.split('\t')[3]
        listOf("\"communityName\":\"阳光小区\"", "\"roomNumber\":\"103\"", "\"deviceCode\":\"202400000001\"", "\"deviceName\":\"3号表\"",
            "\"deviceProductKey\":\"PK1\"", "\"paymentType\":\"POST_PAID\"", "\"billSchemeId\":\"s1\"").forEach { assertTrue(body, body.contains(it)) }
    }

    /**
     * There is no tenant, so the household shows the unbound label; electricBalance 35.5 is shown
     * as 35.50 degrees.
     */
    private val room = """{"roomId":"r1","roomNumber":"101","deviceId":"d1","roomPaymentType":"PREPAID","devicePaymentType":"PREPAID",
        "electricBalance":"35.5","deviceStatus":"NORMAL","deviceStatusName":"正常","online":"1","onlineName":"在线","checkInTime":"2024-01-01"}"""
    /**
     * G1 and M1 are the gateway and meter named in the gate test's message; l8 turns productType
     * child into direct.
     */
    private val meter = """{"deviceCode":"M1","deviceName":"1号表","productCode":"PK1","productName":"单相表","gatewayCode":"G1",
        "gatewayName":"1号网关","gatewayCommunicationCode":"G1","productType":"child","supportBreakGate":true,"electricMeterPrepaid":true,
        "meterState":"normal","preparePay":"Y","communityName":"阳光小区","roomNumber":"101"}"""

    /**
     * Two purchases adding to 70 yuan and 56 degrees, matching the stat reply.
     */
    private val purchases = """{"total":2,"list":[
        {"id":"t1","createTime":"2024-03-01 10:00:00","amount":50,"electric":"40","payMethod":"CASH"},
        {"id":"t2","createTime":"2024-02-01 09:00:00","amount":20,"electric":"16"}]}"""

    /** The room detail as the room list opens it (L2), with the room, meter and purchases the server holds. */
    private fun roomDetail(room: String = this.room, meter: String = this.meter, purchases: String = this.purchases): RoomDetailActivity {
        // Every detail reply and the Broker session are in place before the activity is built, so
        // its first loads find them.
        standIn.landlord()
        standIn.reply("api/app/landlord/room/detail/room", room)
        standIn.reply("api/app/landlord/room/detail/electricMeter", meter)
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistory", purchases)
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistoryStat", """{"totalAmount":"70","totalElectric":"56"}""")
        standIn.reply("api/app/electric/used", "[]")
        broker.session(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RoomDetailActivity::class.java).putExtra("id", "r1").putExtra("type", 0).putExtra("deviceId", "d1")
        val detail = Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get()
        // Returns only once the VM holds both the device detail and the detail list.
        detail.onEnterAnimationComplete()
        waitFor { detail.vm.roomDeviceDetailLiveData.value != null && detail.vm.detailVoListData.value != null }
        return detail
    }

    private fun menu(detail: RoomDetailActivity, item: String) {
        detail.findViewById<View>(R.id.tv_right_bar).performClick()
        // The last showing PopDialog is the menu just opened. The item is found by its label, so
        // the test does not depend on menu order.
        val dialog = ShadowDialog.getShownDialogs().last { it is PopDialog && it.isShowing } as PopDialog
        assertTrue(dialog.list.toString(), item in dialog.list)
        tap(dialog.findViewById<RecyclerView>(R.id.recycler).row(dialog.list.indexOf(item)))
    }

    @Test
    fun l5RoomDetailShowsTheRoomItsMeterAndItsPurchases() {
        val detail = roomDetail()
        assertEquals(listOf("101", "未绑定", "35.50度", "正常"), texts(detail.window.decorView, R.id.tv_roomnum, R.id.tv_household, R.id.tv_amount, R.id.tv_status))
        // The room is asked for by id, and the meter by device and room id.
        assertEquals("roomId=r1", standIn.sent("api/app/landlord/room/detail/room")!!.split('\t')[2])
        assertEquals("deviceId=d1&roomId=r1", standIn.sent("api/app/landlord/room/detail/electricMeter")!!.split('\t')[2])
        val info = detail.findViewById<RecyclerView>(R.id.rcv1_elemeterbaseinfo)
        assertEquals(listOf("M1", "1号表"), (1..2).map { info.row(it).findViewById<TextView>(R.id.tv_value_item).text.toString() })
        val purchases = detail.findViewById<RecyclerView>(R.id.rcv)
        waitFor { purchases.adapter?.itemCount == 2 }
        // The time column drops the year from createTime.
        assertEquals("03-01 10:00:00", purchases.row(0).findViewById<TextView>(R.id.tv_time_item).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.total_money_tv).text.contains("70"))
    }

    @Test
    fun l6TheMeterIsSwitchedOffWithThePasswordAndOnAgain() {
        // Both prepaid flags of the meter are set to their post-paid values.
        val postPaid = meter.replace("\"electricMeterPrepaid\":true", "\"electricMeterPrepaid\":false").replace("\"preparePay\":\"Y\"", "\"preparePay\":\"N\"")
        // A post-paid room's tab reads its bills as a bare list.
        val detail = roomDetail(meter = postPaid, room = room.replace("PREPAID", "POST_PAID"), purchases = "[]")
        // break/gate answers true; switching off asks for the password typed into the dialog.
        standIn.reply("api/app/break/gate", "true")
        menu(detail, "拉闸")
        shownDialog().findViewById<EditText>(R.id.et).setText("123456")
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { standIn.sent("api/app/break/gate") != null }
        // Switching off sends open=true with the typed password.
        assertEquals("deviceId=d1&open=true&password=123456", standIn.sent("api/app/break/gate")!!.split('\t')[3])
        // The meter reports it is off; the server now holds it switched off.
        standIn.reply("api/app/landlord/room/detail/electricMeter", postPaid.replace("normal", "break_gate"))
        // gatewaySays waits until the switched-off toast appears.
        broker.gatewaySays("G1", """{"cmd":"switch","child":"M1","params":{"success":"true","controlCode":"1"}}""") {
            ShadowToast.getTextOfLatestToast() == "已拉闸"
        }
        waitFor { detail.vm.roomDeviceDetailLiveData.value?.meterState == "break_gate" }
        menu(detail, "合闸")
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { standIn.sent("api/app/break/gate")!!.contains("open=false") }
        // Switching on is confirmed without typing, and password 0 is sent with open=false.
        assertEquals("deviceId=d1&open=false&password=0", standIn.sent("api/app/break/gate")!!.split('\t')[3])
    }

    @Test
    fun l7TheRoomIsDeletedAfterConfirming() {
        val detail = roomDetail()
        menu(detail, "删除房间")
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { detail.isFinishing }
        // The room is deleted by its id, and the detail screen closes.
        assertEquals("id=r1", standIn.sent("api/app/landlord/room/delete")!!.split('\t')[3])
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun l8ADirectMeterWithoutNetworkIsProvisionedOverBle() {
        // The server knows no network for the meter: the screen asks to provision it.
        standIn.reply("api/app/device/net/detail", "{}")
        // A direct meter with network Y, for which net/detail answers an empty object, makes the
        // screen offer provisioning.
        val detail = roomDetail(meter = meter.replace("\"child\"", "\"direct\",\"network\":\"Y\""))
        waitFor { ShadowDialog.getShownDialogs().any { it is IOSDialog && it.isShowing } }
        assertEquals("配网", detail.findViewById<TextView>(R.id.title_right_text).text.toString())
        dialogButton(R.id.tv_right_iosdialog)
        val request = shadowOf(detail).nextStartedActivityForResult
        // Confirming starts BleActivity for a result.
        assertEquals(BleActivity::class.java.name, request.intent.component!!.className)
        // On the BLE screen (stand-in linker): Wi-Fi name and password, then link.
        val app = RuntimeEnvironment.getApplication()
        // Location and Bluetooth permissions are granted before BleActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val ble = Robolectric.buildActivity(BleActivity::class.java, request.intent).setup().get()
        ble.findViewById<EditText>(R.id.ssid).setText("家里WiFi")
        ble.findViewById<com.taldania.wifible.utils.EyeEditText>(R.id.password).setText("12345678")
        ble.findViewById<View>(R.id.link).performClick()
        // Ten seconds of main-looper time let the link finish and the activity set its result.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(ble.isFinishing)
        val result = shadowOf(ble)
        assertEquals("OK", result.resultIntent.getStringExtra("res"))
        // The BLE result goes back to the detail, which then sends net/add with the Wi-Fi name as
        // both name and ssid.
        shadowOf(detail).receiveResult(request.intent, result.resultCode, result.resultIntent)
        waitFor { standIn.sent("api/app/device/net/add") != null }
        assertEquals("name=家里WiFi&deviceCode=M1&ssid=家里WiFi&mac=02:00:00:00:00:01&type=android",
            standIn.sent("api/app/device/net/add")!!.split('\t')[2])
    }
}

/**
 * Pops the next intent the activity started. Each call consumes one, and it throws if none is
 * left.
 */
internal fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

/**
 * The texts of the given TextViews under row, in the order of ids.
 */
internal fun texts(row: View, vararg ids: Int) = ids.map { row.findViewById<TextView>(it).text.toString() }

/** The row at [pos], laid out. */
internal fun RecyclerView.row(pos: Int): View {
    // The list is laid out at 1080 by 4000 pixels so it binds the rows that fit. A row below that
    // height has no view holder, and the !! then throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(pos)!!.itemView
}

/** Clicks the view or its first child that listens for clicks. */
internal fun tap(view: View) = (clickable(view) ?: view).performClick()

/**
 * Searches depth-first, the view itself and then each child in order, and returns the first view
 * with a click listener, or null.
 */
private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else
    (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

internal fun shownDialog(): Dialog {
    // Waits for a showing dialog that is not a PbDialog, then returns the last such one shown, so
    // the newest one is used when several are up.
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it !is PbDialog } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && it !is PbDialog }
}

/** Types as a person does: the form rows take what is typed only while focused. */
internal fun EditText.enter(text: String) = run { requestFocus(); setText(text) }

/**
 * Taps row pos of the list inside the newest dialog.
 */
internal fun dialogRow(pos: Int) = tap(shownDialog().findViewById<RecyclerView>(R.id.recycler).row(pos))

/**
 * Clicks a view of the newest dialog by id, such as tv_right_iosdialog to confirm.
 */
internal fun dialogButton(id: Int) = shownDialog().findViewById<View>(id).performClick()

/** A landlord's session; the app (created lazily, after the stand-in server) is made first, as it holds Hawk. */
internal fun StandIn.landlord() {
    RuntimeEnvironment.getApplication()
    loggedInAs("LANDLORD")
}
