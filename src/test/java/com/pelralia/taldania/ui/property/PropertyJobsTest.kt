/*
 * Runs the property manager's jobs through the real screens. The StandIn rule answers HTTP
 * requests by path and records them, and the Broker rule sends gateway and meter messages that
 * screens wait on. A test logs in with loggedIn() and registers replies. It opens screens with
 * open() or next(), reads them with rows() and text(), and moves through menus with menu(), pick()
 * and clickRow(). It fills forms with fill(). Finally it splits the recorded request on tabs:
 * field 2 is the query and field 3 the body.
 */
package com.pelralia.taldania.ui.property

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.account.LoginActivity
import java.time.Duration
import com.pelralia.taldania.waitFor
import com.taldania.wifible.BleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The property manager's jobs (P1 to P12), run through the screens against the stand-in server. The application
 * (and with it the HTTP client and its server address) is made once the stand-in runs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PropertyJobsTest {
    val standIn = StandIn()
    private val broker = Broker()

    /**
     * StandIn is the outer rule: it starts before the broker and stops after it. standIn itself
     * carries no rule annotation and runs only through this chain.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(broker)

    /**
     * c1 comes first, and the screens that pick a community take the first one, as the
     * communityId=c1 assertions show.
     */
    private val communities = """[{"code":"c1","name":"阳光小区"},{"code":"c2","name":"花园小区"}]"""

    /** Builds the screen the intent names, as the platform does, and ends its enter animation. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { it.onEnterAnimationComplete() }

    /** The screen the last one started. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Takes the started intent off the queue. When nothing was started, the component lookup
        // fails.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Text of the TextView found by id anywhere under root.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The texts of every list row shown. */
    private fun rows(list: RecyclerView): List<String> {
        // Measures and lays out the list at 1080 by 4000 pixels so it creates its row views; only
        // rows that fit in that height are returned. Each row becomes its visible, non-blank texts
        // joined by spaces, so the texts 101 and E1 give "101 E1".
        list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Walks the tree depth-first. Every TextView subclass counts, edit fields included. Visibility
     * is checked on the TextView alone, not on its parents.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() && v.visibility == View.VISIBLE }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The property manager's session (the application is made first: the session lives in its Hawk). */
    private fun loggedIn() = RuntimeEnvironment.getApplication().also { standIn.loggedInAs("PROPERTY") }

    private fun main(): PropertyMainActivity {
        val app = loggedIn()
        // The launch intent runs LoginActivity, which moves on to the main screen with the stored
        // session.
        val login = open(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // peekNextStartedActivity leaves the intent queued, so next() can take it.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return next(login, PropertyMainActivity::class.java)
    }

    @Test
    fun p1_homeShowsTheOverviewOfTheChosenCommunity() {
        standIn.reply("api/app/community/select/community", communities)
        standIn.reply("api/app/property/overview", """{"thisMonthElectricFee":"1234.50","overdueFee":"88.00","gatewayCount":"3","userCount":"41",
            "electricMeterStat":{"total":"40","online":"30","offline":"6","overdue":"4"}}""")
        val main = main()
        // Waits for both the chosen community's name and the overview request sent for it.
        waitFor { text(main.window.decorView, R.id.tv_village) == "阳光小区" && standIn.sent("api/app/property/overview") != null }
        val home = main.findViewById<View>(R.id.ittv_monthbill)
        waitFor { text(home, R.id.tv_txt) == "1234.50" }
        assertEquals("88.00", text(main.findViewById(R.id.ittv_arrears), R.id.tv_txt))
        assertEquals("41", text(main.findViewById(R.id.ittv_householdcount), R.id.tv_txt))
        // The overview is asked for the first community.
        assertEquals("communityId=c1", standIn.sent("api/app/property/overview")!!.split('\t')[2])
    }

    /**
     * room("1", …) gives roomId 1, deviceId d1, a phone ending in 1 and electric number E1. Area,
     * building and tenant are the same for every room.
     */
    private fun room(id: String, num: String, roomPay: String, devicePay: String, balance: String) =
        """{"roomId":"$id","deviceId":"d$id","balance":"$balance","tenant":"李四","phone":"1390000000$id","electricNumber":"E$id",
        "areaName":"一区","buildingName":"1栋","roomNumber":"$num","roomPaymentType":"$roomPay","devicePaymentType":"$devicePay"}"""

    /**
     * Sets the text directly, without the focus step fill() takes.
     */
    private fun type(view: TextView, text: String) = view.setText(text)

    @Test
    fun p2_manualCollectionListsThePrepaidAndPostpaidRoomsAndSearchesThem() {
        loggedIn()
        // One reply serves both tabs, so both report a total of 2.
        standIn.reply("api/app/property/roomList", """{"total":2,"list":[${room("1", "101", "PREPAID", "POST_PAID", "50.00")},
            ${room("2", "102", "POST_PAID", "POST_PAID", "35.00")}]}""")
        val pay = open(PropertyManualPayActivity::class.java, Intent().putExtra("community_id", "c1"))
        val tabs = pay.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab)
        // Each tab title ends with the total from that tab's reply.
        waitFor { tabs.getTabAt(1)!!.text == "后付费房间2" }
        assertEquals("预付费房间2", tabs.getTabAt(0)!!.text)
        // Prepaid is asked for before post-paid, each in pages of 20.
        assertEquals(listOf("communityId=c1&paymentType=PREPAID&pageNum=1&pageSize=20", "communityId=c1&paymentType=POST_PAID&pageNum=1&pageSize=20"),
            standIn.requests().filter { it.contains("roomList") }.map { it.split('\t')[2] })
        val list = pay.findViewById<RecyclerView>(R.id.rcv_pay)
        val shown = rows(list)
        assertEquals(2, shown.size)
        // The location joins area, building and room number with no spaces.
        assertTrue(shown[0], shown[0].contains("一区1栋101") && shown[0].contains("E1"))
        // A prepaid room with a post-paid meter is topped up with money.
        list.getChildAt(0).findViewById<View>(R.id.cl_pay).performClick()
        val topUp = shadowOf(pay).nextStartedActivity
        assertEquals(ToPayPostElePreRoomActivity::class.java.name, topUp.component!!.className)
        // The top-up screen gets the room id and number as string extras.
        assertEquals("1" to "101", topUp.getStringExtra("roomId") to topUp.getStringExtra("roomNum"))

        pay.findViewById<View>(R.id.iv_search).performClick()
        val query = next(pay, PropertyToRechargeQueryActivity::class.java)
        // Registered after the search screen opens but before the search runs.
        standIn.reply("api/app/property/roomSearch", """{"total":1,"list":[${room("2", "102", "POST_PAID", "POST_PAID", "35.00")}]}""")
        val search = query.findViewById<TextView>(R.id.et_search)
        type(search, "102")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = query.findViewById<RecyclerView>(R.id.rcv)
        waitFor { found.adapter!!.itemCount == 1 }
        // The search sends the typed text, the community and one page of 5000.
        assertEquals("phoneOrRoomNumber=102&communityId=c1&pageSize=5000&pageNum=1", standIn.sent("api/app/property/roomSearch")!!.split('\t')[2])
        // A post-paid room settles its balance.
        rows(found); found.getChildAt(0).findViewById<View>(R.id.cl_pay).performClick()
        val settle = shadowOf(query).nextStartedActivity
        assertEquals(ToPayPostElePostRoomActivity::class.java.name, settle.component!!.className)
        // The room's balance is passed as postPayAmount in the postpay parcel.
        assertEquals("35.00", settle.getParcelableExtra<com.pelralia.taldania.model.vo.property.PostPayParams>("postpay")!!.postPayAmount)
    }

    private fun toPayDetail() {
        // Replies for the payment screens: the room with gateway G1 and meter M1, a unit price of
        // 0.8, and a meter balance of 80.
        standIn.reply("api/app/property/roomDetail", """{"roomId":"1","deviceId":"d1","communityName":"阳光小区","tenant":"李四","phone":"13900000001",
            "electricNumber":"E1","deviceCode":"M1","gatewayCommunicationCode":"G1","productType":"child"}""")
        standIn.reply("api/app/property/getElectricUnitPrice", "0.8")
        standIn.reply("api/app/property/buyElectricMeterStat", """{"totalElectric":"120","totalBuy":"200","electricBalance":"80"}""")
    }

    @Test
    fun p3_topUpARoomRefusesLessThanTheUnitPriceAndRecordsTheMoneyTaken() {
        loggedIn()
        toPayDetail()
        val screen = open(ToPayPostElePreRoomActivity::class.java, Intent().putExtra("roomId", "1").putExtra("roomNum", "101"))
        // Waits for the unit price request and for the form to show the tenant, so the price check
        // below has its price.
        waitFor { standIn.sent("api/app/property/getElectricUnitPrice") != null && rows(screen.findViewById(R.id.rcv_topay)).joinToString().contains("李四") }
        val form = rows(screen.findViewById(R.id.rcv_topay)).joinToString()
        // The tenant's phone is followed by the name in brackets.
        assertTrue(form, form.contains("阳光小区") && form.contains("101") && form.contains("13900000001(李四)"))
        val charge = screen.findViewById<TextView>(R.id.tv_charge)
        // Charge stays off while no amount is typed.
        assertFalse(charge.isEnabled)
        type(screen.findViewById(R.id.et_pay2), "0.5")
        charge.performClick()
        // 0.5 is below the unit price of 0.8, so the toast shows and no payment is sent.
        assertEquals("充值金额不能低于电价单价", ShadowToast.getTextOfLatestToast())
        assertNull(standIn.sent("api/app/property/prepaidOfflinePay"))
        // With two decimals typed, a digit put before the dot is still taken.
        val amount = screen.findViewById<EditText>(R.id.et_pay2)
        type(amount, "3.14"); amount.text.insert(0, "1")
        assertEquals("13.14", amount.text.toString())
        type(screen.findViewById(R.id.et_pay2), "100")
        charge.performClick()
        waitFor { screen.isFinishing }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        // The amount goes out as typed.
        assertEquals("roomId=1&amount=100", standIn.sent("api/app/property/prepaidOfflinePay")!!.split('\t')[3])
    }

    @Test
    fun p3_settleAPostpaidRoomPaysItsBalance() {
        loggedIn()
        toPayDetail()
        val screen = open(ToPayPostElePostRoomActivity::class.java, Intent().putExtra("roomId", "2").putExtra("roomNum", "102")
            .putExtra("postpay", com.pelralia.taldania.model.vo.property.PostPayParams(null, null, "35.00")))
        // The amount field is filled from postPayAmount.
        assertEquals("35.00", text(screen.window.decorView, R.id.et_pay2))
        screen.findViewById<View>(R.id.tv_charge).performClick()
        waitFor { screen.isFinishing }
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast())
        // Only the room goes out; the amount is not sent.
        assertEquals("roomId=2", standIn.sent("api/app/property/postpaidOfflinePay")!!.split('\t')[3])
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun p3_buyElectricityForAPrepaidMeterAfterTheMeterIsRead() {
        broker.session(loggedIn())
        toPayDetail()
        // The calc reply is 8.00 for any amount. The read and purchase replies are used only once
        // charge is tapped.
        standIn.reply("api/app/property/buyElectricCalc", "\"8.00\"")
        standIn.reply("api/app/read", "\"ok\"")
        standIn.reply("api/app/property/buyElecOfflinePay", "true")
        val screen = open(PropertyToPayActivity::class.java, Intent().putExtra("roomId", "1").putExtra("roomNum", "101"))
        val root = screen.window.decorView
        // The remaining electricity comes from electricBalance in toPayDetail().
        waitFor { text(root, R.id.rest_elec) == "剩余电量：80度" }
        fun enter(degrees: String) {
            // The amount is asked for once the typing stops for half a second.
            type(screen.findViewById(R.id.et_pay), degrees); Thread.sleep(600); idleFor(200)
            // tv_calc shows the calc reply with the currency suffix. Both a real 600 ms pause and
            // 200 ms of looper time pass before this, beyond the half second.
            waitFor { text(root, R.id.tv_calc) == "8.00元" }
        }
        enter("0.5")
        screen.findViewById<View>(R.id.tv_charge).performClick()
        // 0.5 degree is below the 1 degree minimum, so nothing is bought.
        assertEquals("充值电量不能少于1度", ShadowToast.getTextOfLatestToast())
        enter("10")
        // Here amount is the degree count, with moneyToElectric=false.
        assertEquals("roomId=1&amount=10&moneyToElectric=false", standIn.sent("api/app/property/buyElectricCalc")!!.split('\t')[2])
        screen.findViewById<View>(R.id.tv_charge).performClick()
        // Charging first sends a meter read.
        waitFor { standIn.sent("api/app/read") != null }
        // The purchase is held back until the meter answers.
        assertNull(standIn.sent("api/app/property/buyElecOfflinePay"))
        // Answers as meter M1 on gateway G1, the codes from toPayDetail()'s reply, and waits for
        // the screen to finish.
        broker.meterAnswers("G1", "M1") { screen.isFinishing }
        assertEquals("购电成功", ShadowToast.getTextOfLatestToast())
        // amount is the calculated money, 8.00, and electric is the typed degrees, 10.
        assertEquals("roomId=1&amount=8.00&electric=10", standIn.sent("api/app/property/buyElecOfflinePay")!!.split('\t')[3])
    }

    @Test
    fun p4_roomTabFiltersTheRoomsAndSearchesThem() {
        loggedIn()
        standIn.reply("api/app/community/select/community", communities)
        // The status menu's names map to these codes.
        standIn.reply("api/commons/enums/room/state", """[{"code":"0","name":"待绑定"},{"code":"2","name":"生效"}]""")
        standIn.reply("api/app/property/room/page", """[{"id":"1","name":"101","buildingName":"1栋","householder":"李四","deviceId":"d1","roomStatusName":"生效"},
            {"id":"2","name":"102","buildingName":"1栋","householder":"王五","deviceId":"d2","roomStatusName":"生效"}]""")
        // Opened directly, since the session is already stored.
        val main = open(PropertyMainActivity::class.java, Intent())
        main.findViewById<View>(R.id.tv_room).performClick()
        waitFor { main.findViewById<RecyclerView>(R.id.rcv_propertyroom)?.adapter?.itemCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rcv_propertyroom)
        // Building and room run together, followed by two spaces and the householder.
        assertTrue(rows(list).toString(), rows(list)[1].contains("1栋102  王五"))
        assertTrue(rows(list).toString(), rows(list)[1].contains("生效"))
        assertEquals("阳光小区", text(main.window.decorView, R.id.tv_head))
        main.findViewById<View>(R.id.tv_status).performClick()
        // Choosing a status sends its code, here 2.
        pick("生效")
        waitFor { standIn.sent("api/app/property/room/page")!!.contains("status=2") }
        // The status filter sits between communityId and the paging.
        assertEquals("communityId=c1&status=2&pageNum=1&pageSize=20", standIn.sent("api/app/property/room/page")!!.split('\t')[2])
        assertEquals("生效", text(main.window.decorView, R.id.tv_status))
        clickRow(list, "102")
        val detail = shadowOf(main).nextStartedActivity
        // The detail intent carries the room id, its device, the chosen community and the room
        // name.
        assertEquals(listOf("2", "d2", "c1", "102"), listOf("id", "deviceId", "communityId", "roomName").map { detail.getStringExtra(it) })

        main.findViewById<View>(R.id.iv_search).performClick()
        val query = next(main, PropertyRoomQueryactivity::class.java)
        val search = query.findViewById<TextView>(R.id.et_search)
        type(search, "102")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { standIn.sent("api/app/property/room/page")!!.contains("name=102") }
        // The search adds name after the paging and asks for one page of 5000; the status filter
        // is not sent with it.
        assertEquals("communityId=c1&pageNum=1&pageSize=5000&name=102", standIn.sent("api/app/property/room/page")!!.split('\t')[2])
        // The room page reply is still the same two-room list, so both rooms come back.
        waitFor { query.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount == 2 }
    }

    /** Taps the row that shows this text in the last shown list dialog (a loading dialog may show above it). */
    private fun pick(text: String) {
        // Only a dialog that is showing and holds a list counts, and the latest such wins, so a
        // loading dialog is skipped.
        fun menu() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && list(it.window!!.decorView) != null }
        waitFor { menu() != null }
        clickRow(list(menu()!!.window!!.decorView)!!, text)
    }

    /**
     * First RecyclerView in depth-first order, the view itself included; null when there is none.
     */
    private fun list(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /**
     * First view with a click listener, the view itself before its children.
     */
    private fun clickable(v: View): View? = v.takeIf { it.hasOnClickListeners() }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Taps the row that shows this text (on the view with this id, else on its first tappable view). */
    private fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        // Lays the list out so its rows exist.
        rows(list)
        // Matching is by substring and the first matching row wins; first() throws when no row
        // matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
        (if (id != 0) row.findViewById(id) else clickable(row)!!).performClick()
        // Runs what the tap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roomDetail() {
        // The room is prepaid with a post-paid meter, a balance of 50 and the SUSTAIN protection
        // type. The meter supports breaking the gate and reports gateway G1. Purchases and usage
        // come back empty.
        standIn.reply("api/app/property/room/detail", """{"id":"1","name":"1栋101","householder":"李四","phone":"13900000001","createTime":"2024-05-01",
            "roomPaymentType":"PREPAID","devicePaymentType":"POST_PAID","balance":"50","deviceId":"d1","billSchemeId":"s1","overdueType":"SUSTAIN"}""")
        standIn.reply("api/app/property/room/detail/electricMeter", """{"id":"d1","code":"M1","name":"电表1","productKey":"pk1","supportBreakGate":true,
            "meterState":"normal","electricMeterPrepaid":false,"gatewayCommunicationCode":"G1","preparePay":"N","communityName":"阳光小区","roomName":"101",
            "locationAddress":"翠湖苑5幢202","lastCommunicationTime":"2024-05-01 08:00:00","overload":13.2}""")
        standIn.reply("api/app/property/roomBuyElectricHistory", """{"total":0,"list":[]}""")
        standIn.reply("api/app/electric/used", "[]")
    }

    /** The room detail screen, once it has the meter's detail (its menu is built from it). */
    private fun roomDetailScreen() = open(RoomDetailActivity::class.java, Intent().putExtra("id", "1").putExtra("type", 1)
        .putExtra("deviceId", "d1").putExtra("communityId", "c1").putExtra("roomName", "101").putExtra("userName", "李四"))
        .also { screen -> waitFor { screen.vm.roomDeviceDetailLiveData.value != null } }

    /**
     * Opens the title bar menu and picks item by its text.
     */
    private fun menu(screen: Activity, item: String) {
        screen.findViewById<View>(R.id.tv_right_bar).performClick()
        pick(item)
    }

    @Test
    fun p5_roomDetailShowsTheRoomAndSwitchesItsMeterOff() {
        broker.session(loggedIn())
        roomDetail()
        val screen = roomDetailScreen()
        val root = screen.window.decorView
        // Name and phone are separated by two spaces.
        waitFor { text(root, R.id.tv_household) == "李四  13900000001" }
        assertEquals("1栋101", text(root, R.id.tv_roomnum))
        // The balance of 50 is shown with two decimals.
        assertEquals("50.00元", text(root, R.id.tv_amount))
        // The meter info tab of a meter without a gateway: its detail shown again (the meter's reply below) keeps the rows.
        val meterRows = listOf("安装地址 翠湖苑5幢202", "最后通讯时间 2024-05-01 08:00:00", "过载拉闸门限 13.2 KW")
        val meterInfo = screen.findViewById<RecyclerView>(R.id.rcv1_elemeterbaseinfo)
        // The meter info tab ends with the install address, the last contact time and the overload
        // limit with a KW suffix.
        assertEquals(meterRows, rows(meterInfo).takeLast(3))
        screen.findViewById<View>(R.id.tv_recharge).performClick()
        // The same top-up screen that p2 opened for a prepaid room with a post-paid meter.
        assertEquals(ToPayPostElePreRoomActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Registered before the menu, because the gate request follows the password dialog.
        standIn.reply("api/app/break/gate", "true")
        menu(screen, "强制拉闸")
        val password = ShadowDialog.getLatestDialog()
        // The password is typed into the dialog's field.
        password.findViewById<TextView>(R.id.et).text = "pw123"
        password.findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { standIn.sent("api/app/break/gate") != null }
        // The forced switch sends open=true with the typed password.
        assertEquals("deviceId=d1&open=true&password=pw123", standIn.sent("api/app/break/gate")!!.split('\t')[3])
        // Gateway G1 reports a successful switch for child M1; the wait ends when the toast
        // confirms it.
        broker.gatewaySays("G1", """{"cmd":"switch","child":"M1","params":{"success":"true","controlCode":"1"}}""") {
            ShadowToast.getTextOfLatestToast() == "已拉闸"
        }
        // The meter rows are still there after the refresh that follows the switch.
        assertEquals(meterRows, rows(meterInfo).takeLast(3))
    }

    @Test
    fun p5_roomDetailOfADirectMeterStaysOpenWhenItsNetworkSetupIsCancelled() {
        loggedIn()
        roomDetail()
        // Replaces the meter reply with a direct meter that has network Y, which makes the network
        // setup button appear.
        standIn.reply("api/app/property/room/detail/electricMeter", """{"id":"d1","code":"M1","name":"电表1","productKey":"pk1","productType":"direct",
            "network":"Y","meterState":"normal","preparePay":"N","communityName":"阳光小区","roomName":"101","overload":13.2}""")
        standIn.reply("api/app/device/net/detail", """{"id":"n1","deviceCode":"M1"}""")
        val screen = roomDetailScreen()
        val setup = screen.findViewById<TextView>(R.id.title_right_text)
        waitFor { setup.text == "配网" }
        setup.performClick()
        // The setup screen is BleActivity, started for a result.
        val ble = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(BleActivity::class.java.name, ble.component!!.className)
        // The person backs out of the setup screen: it answers with no data.
        shadowOf(screen).receiveResult(ble, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled setup with null data leaves the screen open and sends no network add.
        assertFalse(screen.isFinishing)
        assertNull(standIn.sent("api/app/device/net/add"))
    }

    /** Types into the form row that shows this label, as a person does: the field gets the focus first. */
    private fun fill(list: RecyclerView, label: String, value: String) {
        // Lays out the rows first. The label is matched against the start of a row's text, and the
        // first such row wins.
        rows(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.startsWith(label) } }
        row.findViewById<TextView>(R.id.et_value_item).apply { requestFocus(); setText(value) }
        // Runs what the text change posted, such as the registration check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun p6_bindAHouseholderRefusesAPhoneOfTooFewDigits() {
        loggedIn()
        // The registration check gets a name for any phone, so the short phone gets one too.
        standIn.reply("api/app/landlord/room/checkTenantRegistered", "\"小张\"")
        // As the room menu opens it for a room with nobody bound.
        val screen = open(BindHouseHoldActivity::class.java, Intent().putExtra("room_Id", "1").putExtra("type", 1).putExtra("isBindOrModify", 0))
        val form = screen.findViewById<RecyclerView>(R.id.rcv_bindhousehold)
        // A phone of seven digits.
        fill(form, "住户手机号", "1380000")
        fill(form, "姓名", "张三")
        // The check-in time opens a date dialog. Its positive button keeps the preselected date,
        // today, as the body below shows.
        clickRow(form, "入住时间", R.id.tv_value_item)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows(form).joinToString().contains("小张") }
        val confirm = screen.findViewById<TextView>(R.id.tv_confirmbind)
        // Bind is enabled even with the short phone; the length is checked only on tap.
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        // Refused on the device, so no bind request is sent.
        assertNull(standIn.sent("api/app/property/room/bind"))
        fill(form, "住户手机号", "13800000000")
        fill(form, "姓名", "张三")
        confirm.performClick()
        waitFor { screen.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        // time is today in yyyy-MM-dd, from the date dialog.
        assertEquals("phone=13800000000&name=张三&roomId=1&time=$today", standIn.sent("api/app/property/room/bind")!!.split('\t')[3])
    }

    @Test
    fun p6_p7_roomMenuModifiesAndUnbindsTheHouseholderAndShowsThePastOnes() {
        loggedIn()
        roomDetail()
        val screen = roomDetailScreen()
        menu(screen, "修改住户信息")
        val modify = next(screen, BindHouseHoldActivity::class.java)
        // The same screen opens in modify mode, which is recognised by its title.
        assertEquals("修改住户", text(modify.window.decorView, R.id.tv_title_bar))
        val form = modify.findViewById<RecyclerView>(R.id.rcv_bindhousehold)
        fill(form, "姓名", "李四四")
        modify.findViewById<View>(R.id.tv_confirmbind).performClick()
        waitFor { modify.isFinishing }
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
        // Phone and time come from the room detail; only the name changed.
        assertEquals("roomId=1&phone=13900000001&name=李四四&time=2024-05-01", standIn.sent("api/app/property/room/householder/update")!!.split('\t')[3])

        menu(screen, "解绑住户")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { standIn.sent("api/app/property/room/unbind") != null }
        assertEquals("roomId=1", standIn.sent("api/app/property/room/unbind")!!.split('\t')[3])
        // The tabs around the path keep the count from matching room/detail/electricMeter. So a
        // count of two means the opening read plus one after the unbind.
        waitFor { standIn.requests().count { it.contains("\tapi/app/property/room/detail\t") } == 2 }

        // This history reply is a bare list with no total.
        standIn.reply("api/app/property/room/householder/his", """[{"id":"h1","tenant":"王五","beginTime":"2022-01-01","endTime":"2023-06-30"},
            {"id":"h2","tenant":"赵六","beginTime":"2023-07-01","endTime":"2024-04-30"}]""")
        menu(screen, "历史住户")
        val history = next(screen, PropertyHistoryHouseHoldActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.rcv_historyhousehold)
        waitFor { list.adapter!!.itemCount == 2 }
        // Each row is the tenant, then the two days with dashes dropped, joined by a dash.
        assertEquals(listOf("王五 20220101-20230630", "赵六 20230701-20240430"), rows(list))
        // Only the room id is sent.
        assertEquals("roomId=1", standIn.sent("api/app/property/room/householder/his")!!.split('\t')[2])
    }

    @Test
    fun p8_roomMenuChangesTheTariffScheme() {
        loggedIn()
        roomDetail()
        // s3 belongs to another product key, pk9, while the meter's productKey is pk1.
        standIn.reply("api/app/property/scheme/list", """{"total":3,"list":[{"id":"s1","name":"居民电价","billMode":"FIXED","baseFee":0.5,"deviceIdentifierList":["pk1"]},
            {"id":"s2","name":"商业电价","billMode":"FIXED","baseFee":0.9,"deviceIdentifierList":["pk1"]},
            {"id":"s3","name":"别的表","billMode":"FIXED","baseFee":0.7,"deviceIdentifierList":["pk9"]}]}""")
        val screen = roomDetailScreen()
        menu(screen, "电费方案")
        val fee = next(screen, ElecFeeActivity::class.java)
        val plans = fee.findViewById<RecyclerView>(R.id.rcv2)
        // All three schemes count in the adapter, s3 included.
        waitFor { plans.adapter!!.itemCount == 3 }
        // Schemes are asked for by the room's community, in one page of 5000.
        assertEquals("communityId=c1&pageNum=1&pageSize=5000", standIn.sent("api/app/property/scheme/list")!!.split('\t')[2])
        val shown = rows(plans)
        assertTrue(shown.toString(), shown[1].startsWith("居民电价") && shown[2].startsWith("商业电价"))
        // Picks post-paid in the payment list, then the commercial scheme, each by its select_iv.
        clickRow(fee.findViewById(R.id.rcv), "后付费", R.id.select_iv)
        clickRow(plans, "商业电价", R.id.select_iv)
        fee.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { fee.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The payment model and the scheme id are sent together.
        assertEquals("roomId=1&paymentModel=POST_PAID&tariffSchemeId=s2", standIn.sent("api/app/property/room/tariff/scheme")!!.split('\t')[3])
    }

    @Test
    fun p9_roomMenuSetsThePowerProtectionAndRefusesAnEmptyDayCount() {
        loggedIn()
        roomDetail()
        val screen = roomDetailScreen()
        menu(screen, "保电方案")
        val power = next(screen, PowerConservationActivity::class.java)
        val confirm = power.findViewById<TextView>(R.id.tv_confirm)
        // one_tv is preselected for the SUSTAIN type from roomDetail().
        assertTrue(power.findViewById<View>(R.id.one_tv).isSelected)
        power.findViewById<View>(R.id.three_tv).performClick()
        // three_tv is the day plan; confirm stays off until a day count is typed.
        assertFalse(confirm.isEnabled)
        type(power.findViewById(R.id.edit_value), "3")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        waitFor { power.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The day plan sends overdueDay.
        assertEquals("roomId=1&overdueType=DAY&overdueDay=3", standIn.sent("api/app/property/room/protect/power/scheme")!!.split('\t')[3])
    }

    /**
     * record("2", "50.00") gives id t2, electric number E2, room 102, a phone ending in 2 and
     * creation on day 2. The amount is a string.
     */
    private fun record(n: String, amount: String) = """{"id":"t$n","electricNumber":"E$n","areaName":"一区","buildingName":"1栋","roomNumber":"10$n",
        "tenant":"李四","phone":"1390000000$n","amount":"$amount","operator":"物业小王","createTime":"2024-05-0$n 10:00","devicePaymentType":"POST_PAID"}"""

    @Test
    fun p10_offlinePaymentRecordsByAreaAndSearch() {
        loggedIn()
        standIn.reply("api/app/community/select/area", """[{"code":"a1","name":"一区"},{"code":"a2","name":"二区"}]""")
        standIn.reply("api/app/property/offlinePaymentHistory", """{"total":2,"list":[${record("1", "100.00")},${record("2", "50.00")}]}""")
        // The total arrives as a JSON string.
        standIn.reply("api/app/property/offlinePaymentHistoryStat", "\"150.00\"")
        // Nothing in the app opens this screen: it runs from its own intent.
        val screen = open(RechargeRecordActivity::class.java, Intent().putExtra("communityId", "c1").putExtra("paymentType", "POST_PAID"))
        val root = screen.window.decorView
        // The total is shown as given, with the currency suffix.
        waitFor { text(root, R.id.total_tv) == "合计：150.00元" }
        val list = screen.findViewById<RecyclerView>(R.id.rcv_rechargerecord)
        val shown = rows(list)
        assertEquals(2, shown.size)
        // Rows show the location, the amount with its suffix, and the operator.
        assertTrue(shown[0], shown[0].contains("一区1栋101") && shown[0].contains("100.00元") && shown[0].contains("物业小王"))
        val year = java.text.SimpleDateFormat("yyyy").format(java.util.Date())
        // start is the first of January of the current year, and end follows it.
        assertTrue(standIn.sent("api/app/property/offlinePaymentHistory")!!.split('\t')[2].startsWith("communityId=c1&start=$year-01-01&end="))
        screen.findViewById<View>(R.id.tv_area).performClick()
        pick("二区")
        // Picking an area queries the history again with that area's code.
        waitFor { standIn.sent("api/app/property/offlinePaymentHistory")!!.contains("areaId=a2") }
        assertEquals("二区", text(root, R.id.tv_area))

        screen.findViewById<View>(R.id.tv_right_bar).performClick()
        val query = next(screen, PropertyRechargeRecordQueryActivity::class.java)
        val search = query.findViewById<TextView>(R.id.et_search)
        type(search, "101")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { standIn.sent("api/app/property/offlinePaymentHistory")!!.contains("searchContent=101") }
        // The search keeps the chosen area and the payment type and asks for one page of 5000.
        assertTrue(standIn.sent("api/app/property/offlinePaymentHistory")!!.contains("areaId=a2&paymentType=POST_PAID&pageNum=1&pageSize=5000"))
        // The search screen shows the total from the same stat reply.
        waitFor { text(query.window.decorView, R.id.total_money_tv) == "合计：150.00元" }
        assertEquals(2, rows(query.findViewById(R.id.rcv)).size)
    }

    @Test
    fun p11_meTabListsTheAnnouncementsAndOpensOne() {
        loggedIn()
        standIn.reply("api/app/community/select/community", communities)
        standIn.reply("api/app/property/message/page", """[{"id":"m1","title":"停电通知","content":"周六停电","createTime":"2024-05-01 09:00:00"},
            {"id":"m2","title":"缴费提醒","content":"月底前缴清电费","createTime":"2024-05-02 09:00:00"}]""")
        val main = open(PropertyMainActivity::class.java, Intent())
        main.findViewById<View>(R.id.tv_me).performClick()
        // Runs the tab switch's pending work so rl_announce exists.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.rl_announce).performClick()
        val notices = next(main, PropertyAnnouncementActivity::class.java)
        val list = notices.findViewById<RecyclerView>(R.id.rcv_propertyannouncement)
        waitFor { list.adapter!!.itemCount == 2 }
        // The screen shows the first community's name.
        assertEquals("阳光小区", text(notices.window.decorView, R.id.tv_community))
        assertEquals("communityId=c1&pageNum=1&pageSize=20", standIn.sent("api/app/property/message/page")!!.split('\t')[2])
        assertTrue(rows(list)[1], rows(list)[1].contains("缴费提醒"))
        clickRow(list, "缴费提醒")
        val detail = next(notices, PropertyAnnounceDetailActivity::class.java)
        // The detail shows the announcement's content.
        assertEquals("月底前缴清电费", text(detail.window.decorView, R.id.content_tv))
        notices.findViewById<View>(R.id.tv_right_bar).performClick()
        // The add button passes the community id on.
        assertEquals("c1", shadowOf(notices).nextStartedActivity.getStringExtra("community_id"))
    }

    @Test
    fun p11_publishAnAnnouncementOnlyOnceAreaAndBuildingAreChosen() {
        loggedIn()
        standIn.reply("api/app/community/select/area", """[{"code":"a1","name":"一区"},{"code":"a2","name":"二区"}]""")
        standIn.reply("api/app/community/select/building", """[{"code":"b1","name":"1栋"},{"code":"b2","name":"2栋"}]""")
        val screen = open(AddPropertyAnnouncementActivity::class.java, Intent().putExtra("community_id", "c1"))
        type(screen.findViewById(R.id.et_announcetitle), "停电通知")
        type(screen.findViewById(R.id.et_content), "周六停电")
        val release = screen.findViewById<TextView>(R.id.tv_release)
        // Release stays off with a title and content but no area or building.
        assertFalse(release.isEnabled)
        val form = screen.findViewById<RecyclerView>(R.id.rcv_announce)
        // The area comes first, because the building list is asked for by area.
        clickRow(form, "区域")
        pick("一区")
        clickRow(form, "楼栋")
        pick("2栋")
        // The buildings are asked for the chosen area.
        assertEquals("areaId=a1", standIn.sent("api/app/community/select/building")!!.split('\t')[2])
        assertTrue(release.isEnabled)
        release.performClick()
        waitFor { screen.isFinishing }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // notifyUserType goes as all; area and building go by their codes.
        assertEquals("communityId=c1&communityAreaId=a1&communityBuildingId=b2&notifyUserType=all&title=停电通知&content=周六停电",
            standIn.sent("api/app/property/message/add")!!.split('\t')[3])
    }

    @Test
    fun p12_deviceTabListsMetersAndGatewaysAndOpensTheirDetail() {
        loggedIn()
        standIn.reply("api/app/community/select/community", communities)
        standIn.reply("api/app/electric/mater/list", """{"total":2,"list":[{"id":"d1","code":"M1","name":"1栋101电表","onlineName":"在线","online":"1","stateName":"正常"},
            {"id":"d2","code":"M2","name":"1栋102电表","onlineName":"离线","online":"0","stateName":"正常"}]}""")
        standIn.reply("api/app/electric/mater/count", """{"num":2,"onlineNum":1,"faultNum":0,"breakGateNum":0}""")
        standIn.reply("api/app/gateway/list", """{"total":2,"list":[{"id":"g1","code":"G1","name":"1栋网关","onlineName":"在线","breakGateNum":0,"communicationCode":"C1"},
            {"id":"g2","code":"G2","name":"2栋网关","onlineName":"在线","breakGateNum":0,"communicationCode":"C2"}]}""")
        standIn.reply("api/app/gateway/count", """{"num":2,"onlineNum":2,"faultNum":0,"breakGateNum":0}""")
        val main = open(PropertyMainActivity::class.java, Intent())
        main.findViewById<View>(R.id.tv_device).performClick()
        // Opening the device tab loads meters for the first community, in pages of 20.
        waitFor { main.findViewById<RecyclerView>(R.id.rcv_elemeterlist)?.adapter?.itemCount == 2 }
        assertEquals("communityId=c1&pageNum=1&pageSize=20", standIn.sent("api/app/electric/mater/list")!!.split('\t')[2])
        val meters = main.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        assertTrue(rows(meters)[1], rows(meters)[1].contains("M2"))
        waitFor { main.findViewById<RecyclerView>(R.id.rcv_gatewaylist)?.adapter?.itemCount == 2 }
        clickRow(main.findViewById(R.id.rcv_gatewaylist), "2栋网关")
        val gateway = shadowOf(main).nextStartedActivity
        assertEquals(PropertyDeviceGatewayDetailActivity::class.java.name, gateway.component!!.className)
        // The gateway detail gets its id and communication code.
        assertEquals("g2" to "C2", gateway.getStringExtra("id") to gateway.getStringExtra("communicationCode"))

        // Registered before the meter row is tapped.
        standIn.reply("api/app/electric/mater/detail", """{"id":"d2","code":"M2","name":"1栋102电表","onlineName":"离线","online":"0",
            "meterStateName":"正常","meterState":"normal","buildingName":"1栋","roomName":"102","supportBreakGate":true}""")
        // M2 matches only the second meter row.
        clickRow(meters, "M2")
        val meter = next(main, PropertyElemeterDetailActivity::class.java)
        val root = meter.window.decorView
        // tv_roomnum shows the meter code, and tv_productcode_value shows the building and room.
        waitFor { text(root, R.id.tv_roomnum) == "M2" }
        assertEquals("1栋102", text(root, R.id.tv_productcode_value))
        // With supportBreakGate true in the reply, the title button shows 拉闸.
        assertEquals("拉闸", text(root, R.id.tv_right_bar))
        // The meter detail is asked for by meter id.
        assertEquals("id=d2", standIn.sent("api/app/electric/mater/detail")!!.split('\t')[2])
    }
}
