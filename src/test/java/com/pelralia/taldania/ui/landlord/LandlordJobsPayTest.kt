/*
 * Drives the landlord payment, bill and billing-plan screens in Robolectric. StandIn answers each
 * API path with replies registered before a screen asks, and keeps what was sent; Broker gives the
 * session and the meter's answers where a purchase waits on the meter. Each test opens an activity
 * through open, which logs in as landlord first, then types, clicks and waits on views, toasts or
 * StandIn.sent. Sent records are tab-separated, and the tests compare one field of a record with
 * the expected parameters or JSON body. Screens started by other screens are built from the intent
 * that started returns.
 */
package com.pelralia.taldania.ui.landlord

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.property.ElecFeeActivity
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.waitForReplies
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Landlord jobs L9 to L14 of the jobs list: offline payments, bills and billing plans. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app (and its server address) comes after the stand-in server
class LandlordJobsPayTest {
    @get:Rule
    val standIn = StandIn()

    @get:Rule
    val broker = Broker()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Logs in as landlord before the activity is built. It sets the component because recharge
     * passes a bare Intent() that has none. setup() takes the activity through create, start and
     * resume.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        standIn.landlord()
        intent.component = android.content.ComponentName(app, type)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Opens LandlordRechargeActivity for one room. In these tests type 0 buys electricity by the
     * degree, type 1 recharges a prepaid room by amount, and type 2 pays a post-paid room's
     * overdue sum, which fills the amount field.
     */
    private fun recharge(roomId: String, type: Int, overdue: String = "0.00") = open(
        LandlordRechargeActivity::class.java, Intent().putExtra(LandlordRechargeActivity.ROOM_ID, roomId)
            .putExtra(LandlordRechargeActivity.PAYMENT_TYPE, type).putExtra(LandlordRechargeActivity.OVERDUE, overdue)
    )

    /**
     * Room detail shared by both l9 tests: form rows 1 to 4 show community, room number, phone
     * with tenant, and device code. G1 and M1 are the gateway and meter that broker.meterAnswers
     * answers for.
     */
    private val roomDetail = """{"roomId":"r1","deviceId":"d1","roomNumber":"101","communityName":"阳光小区","phone":"13900000000",
        "tenant":"李四","deviceCode":"M1","gatewayCommunicationCode":"G1","productType":"child"}"""

    @Test
    fun l9ElectricityIsBoughtOfflineOnceTheMeterIsRead() {
        standIn.landlord()
        // The Broker session is made before the screen opens; the purchase further down waits on
        // broker.meterAnswers.
        broker.session(RuntimeEnvironment.getApplication())
        standIn.reply("api/app/landlord/bill/roomDetail", roomDetail)
        standIn.reply("api/app/landlord/bill/buyElectricMeterStat", """{"totalElectric":"300","totalBuy":"350","electricBalance":"50"}""")
        // This trial price answers the 0.5-degree input; the 10-degree input is given 15 further
        // down.
        standIn.reply("api/app/landlord/bill/buyElectricCalc", "0.75")
        standIn.reply("api/app/landlord/bill/getElectricUnitPrice", "1.5")
        standIn.reply("api/app/read", "\"ok\"")
        val buy = recharge("r1", 0)
        // rest_elec shows electricBalance from buyElectricMeterStat, so seeing 50 means that
        // answer has been applied.
        waitFor { buy.findViewById<TextView>(R.id.rest_elec).text.contains("50") }
        assertEquals(listOf("阳光小区", "101", "13900000000(李四)", "M1"), formValues(buy.findViewById(R.id.recycler), 1..4))
        // Less than one degree is refused before anything is sent.
        buy.findViewById<EditText>(R.id.et_pay).setText("0.5")
        // The click comes only once the 0.5-degree trial price is shown, so the refusal comes from
        // the one-degree minimum.
        waitFor { buy.findViewById<TextView>(R.id.total_tv).text.contains("0.75") }
        buy.findViewById<View>(R.id.recharge_tv).performClick()
        assertEquals("充值电量不能少于1度", ShadowToast.getTextOfLatestToast())
        // 10 degrees cost 15 yuan (the server's trial); the meter is read first, then the purchase recorded.
        standIn.reply("api/app/landlord/bill/buyElectricCalc", "15")
        buy.findViewById<EditText>(R.id.et_pay).setText("10")
        // The price of 0.5 degrees no longer holds: the button waits for the new trial (which may already be back).
        assertTrue(!buy.findViewById<View>(R.id.recharge_tv).isEnabled || buy.findViewById<TextView>(R.id.total_tv).text.contains("15"))
        // amount=10.0 in the trial request shows the typed 10 went out as a decimal; the button is
        // pressed only after it is enabled again.
        waitFor { standIn.sent("api/app/landlord/bill/buyElectricCalc")!!.contains("amount=10.0") }
        waitFor { buy.findViewById<View>(R.id.recharge_tv).isEnabled }
        buy.findViewById<View>(R.id.recharge_tv).performClick()
        waitFor { standIn.sent("api/app/read") != null }
        // The meter read goes out with device id d1 from the room detail, and no purchase is
        // recorded before the meter has answered.
        assertEquals("deviceId=d1", standIn.sent("api/app/read")!!.split('\t')[3])
        assertNull(standIn.sent("api/app/landlord/bill/buyElecOfflinePay"))
        buy.waitForReplies(LandlordRechargeVM::class.java)
        // Broker gives the meter's answer for gateway G1 and meter M1, waiting on buy.isFinishing.
        broker.meterAnswers("G1", "M1") { buy.isFinishing }
        // The purchase carries the trial's 15 as amount and the 10 typed degrees as electric, both
        // as decimals.
        assertEquals("roomId=r1&amount=15.0&electric=10.0", standIn.sent("api/app/landlord/bill/buyElecOfflinePay")!!.split('\t')[2])
        assertEquals("购电成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun l9ARoomIsRechargedAndAnotherPaidOffline() {
        standIn.reply("api/app/landlord/bill/roomDetail", roomDetail)
        standIn.reply("api/app/landlord/bill/getElectricUnitPrice", "1.5")
        // The prepaid recharge screen fetches transform/rate; the test waits for that request and
        // for the VM's replies before typing.
        standIn.reply("api/app/transform/rate", "1")
        val charge = recharge("r1", 1)
        waitFor { standIn.sent("api/app/transform/rate") != null }
        charge.waitForReplies(LandlordRechargeVM::class.java)
        // Less than one unit price is refused.
        charge.findViewById<EditText>(R.id.et_pay).setText("1")
        // 1 is below the unit price 1.5 from getElectricUnitPrice, so the click shows only a toast
        // and no payment is sent.
        charge.findViewById<View>(R.id.recharge_tv).performClick()
        assertEquals("充值金额不能低于电价单价", ShadowToast.getTextOfLatestToast())
        assertNull(standIn.sent("api/app/landlord/bill/prepaidOfflinePay"))
        // 100 clears the 1.5 minimum and is sent as typed, amount=100, not as a decimal.
        charge.findViewById<EditText>(R.id.et_pay).setText("100")
        charge.findViewById<View>(R.id.recharge_tv).performClick()
        waitFor { charge.isFinishing }
        assertEquals("roomId=r1&amount=100", standIn.sent("api/app/landlord/bill/prepaidOfflinePay")!!.split('\t')[3])
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        // A post-paid room pays what it owes, as the list gave it.
        val pay = recharge("r2", 2, "30")
        val amount = pay.findViewById<EditText>(R.id.et_pay)
        waitFor { amount.text.toString() == "30" }
        // The overdue 30 is filled in and locked, so only that sum can be paid; the request
        // carries only the room id.
        assertFalse(amount.isEnabled)
        pay.findViewById<View>(R.id.recharge_tv).performClick()
        waitFor { pay.isFinishing }
        assertEquals("roomId=r2", standIn.sent("api/app/landlord/bill/postpaidOfflinePay")!!.split('\t')[3])
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun l10RoomsToPayAreListedByPaymentModeAndSearched() {
        // One reply serves both tabs' requests, so each tab counts 2. r2 has balance instead of
        // electricBalance and is shown in yuan.
        standIn.reply("api/app/landlord/bill/roomList", """{"total":2,"list":[
            {"roomId":"r1","roomNumber":"101","communityName":"阳光小区","tenant":"李四","phone":"139","electricBalance":"50","devicePaymentType":"PREPAID"},
            {"roomId":"r2","roomNumber":"102","communityName":"阳光小区","tenant":"王五","phone":"137","balance":"30","devicePaymentType":"POST_PAID","roomPaymentType":"POST_PAID"}]}""")
        val pay = open(LandlordToRechargeActivity::class.java)
        val list = pay.findViewById<RecyclerView>(R.id.rcv_pay)
        // sent is checked for the POST_PAID request and requests for the PREPAID page 1, so both
        // tabs' first pages are known to have been asked for.
        waitFor { list.adapter!!.itemCount == 2 && standIn.sent("api/app/landlord/bill/roomList")!!.contains("POST_PAID") }
        assertTrue(standIn.requests().any { it.contains("paymentType=PREPAID&pageNum=1&pageSize=20") })
        val tabs = pay.findViewById<TabLayout>(R.id.tablayout)
        // Each tab title ends with the total of its list.
        waitFor { (0..1).map { tabs.getTabAt(it)!!.text.toString() } == listOf("预付费房间2", "后付费房间2") }
        assertEquals(listOf("阳光小区 101", "李四 139", "50度", "购电"), texts(list.row(0), R.id.tv_location_item, R.id.tv_user_item, R.id.tv_balance_item, R.id.recharge_tv))
        assertEquals(listOf("30元", "缴费"), texts(list.row(1), R.id.tv_balance_item, R.id.recharge_tv))
        // Paying a post-paid room opens the offline payment with what it owes.
        list.row(1).findViewById<View>(R.id.recharge_tv).performClick()
        // started pops the next started intent, so the search screen further down gets the one
        // started after this.
        val payRoom = started(pay)
        assertEquals(LandlordRechargeActivity::class.java.name, payRoom.component!!.className)
        assertEquals(listOf("r2", 2, "30"), listOf(payRoom.getStringExtra("room_id"), payRoom.getIntExtra("payment_type", -1), payRoom.getStringExtra("overdue")))
        // Search by room number or phone.
        pay.findViewById<View>(R.id.tv_right_bar).performClick()
        // The search reply is registered before the query screen is built from the intent that the
        // right-bar click started.
        standIn.reply("api/app/landlord/bill/roomSearch", """{"total":1,"list":[{"roomId":"r1","roomNumber":"101","communityName":"阳光小区","tenant":"李四","phone":"139","electricBalance":"50"}]}""")
        val search = Robolectric.buildActivity(LandlordToRechargeQueryActivity::class.java, started(pay)).setup().get()
        // IME_ACTION_SEARCH runs the search, and it asks for every match in one page of 5000.
        search.findViewById<EditText>(R.id.et_search).run { setText("101"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val found = search.findViewById<RecyclerView>(R.id.rcv)
        waitFor { found.adapter!!.itemCount == 1 }
        assertEquals("phoneOrRoomNumber=101&pageNum=1&pageSize=5000", standIn.sent("api/app/landlord/bill/roomSearch")!!.split('\t')[2])
        assertEquals("阳光小区 101", texts(found.row(0), R.id.tv_location_item)[0])
    }

    /**
     * b1 is unpaid and b2 is paid with a paymentTime. Amounts are numbers here and strings in the
     * l12 detail.
     */
    private val bills = """{"total":2,"list":[
        {"id":"b1","chargeType":"BILL","communityName":"阳光小区","roomId":"r1","roomNumber":"101","amount":45.5,"electricUsed":60,"billStatus":false,"month":"202401","year":2024},
        {"id":"b2","chargeType":"BILL","communityName":"阳光小区","roomId":"r2","roomNumber":"102","amount":30,"electricUsed":40,"billStatus":true,"paymentTime":"2024-02-03","month":"202401","year":2024}]}"""

    @Test
    fun l11BillsAreListedFilteredByRoomAndOneMarkedPaid() {
        standIn.reply("api/app/landlord/bill/billList", bills)
        standIn.reply("api/app/landlord/bill/billListStat", """{"totalAmount":"75.5","totalElectric":"100"}""")
        standIn.reply("api/app/landlord/bill/roomSelectList", """{"r1":"101","r2":"102"}""")
        val list = open(LandlordElecBillListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // The totals match the rows, 45.5 + 30 = 75.5 yuan and 60 + 40 = 100 degrees, as
        // billListStat gives them.
        assertEquals(listOf("总金额：75.5元", "累计用电：100度"), texts(list.window.decorView, R.id.total_money_tv, R.id.total_elec_tv))
        // The month is shown as year and month, and community and room number are joined without a
        // space.
        assertEquals(listOf("2024年01月", "阳光小区101", "未缴费", "45.5元"), texts(rows.row(0), R.id.name_tv, R.id.address_tv, R.id.recharge_state_tv, R.id.amount_tv))
        assertEquals(listOf("已缴费", "2024-02-03"), texts(rows.row(1), R.id.recharge_state_tv, R.id.time_tv))
        // A bill opens its detail.
        tap(rows.row(0))
        val detail = started(list)
        assertEquals(listOf("r1", "202401"), listOf(detail.getStringExtra("room_id"), detail.getStringExtra("date")))
        // The unpaid bill is marked paid after confirming; the list reloads.
        rows.row(0).findViewById<View>(R.id.paid_tv).performClick()
        // tv_right_iosdialog confirms; payBill carries the bill id and its year.
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { standIn.sent("api/app/landlord/bill/payBill") != null }
        assertEquals("billId=b1&year=2024", standIn.sent("api/app/landlord/bill/payBill")!!.split('\t')[2])
        // The tab after billList keeps billListStat out of the count, so two billList requests
        // mean the list was loaded again after payment.
        waitFor { standIn.requests().count { it.contains("bill/billList\t") } == 2 }
        // Only the bills of one room.
        list.findViewById<View>(R.id.room_tv).performClick()
        val rooms = shownDialog().findViewById<RecyclerView>(R.id.rcv)
        // The room dialog's row for 102 is found by its text rather than at a fixed position.
        val second = (0 until rooms.adapter!!.itemCount).first { texts(rooms.row(it), R.id.tv_item)[0] == "102" }
        tap(rooms.row(second))
        // The reload carries roomId=r2, and the chosen room number replaces the room_tv label.
        waitFor { standIn.sent("api/app/landlord/bill/billList")!!.contains("roomId=r2") }
        assertEquals("102", list.findViewById<TextView>(R.id.room_tv).text.toString())
    }

    @Test
    fun l12AnUnpaidBillIsShownAndMarkedPaidFromItsDetail() {
        // billStatus holds the only false in this JSON, so the replace further down turns exactly
        // that field to true.
        val bill = """{"id":"b1","roomId":"r1","communityName":"阳光小区","roomNumber":"101","amount":"45.5","electricUsed":"60","billStatus":false,"year":2024,"month":"202401"}"""
        standIn.reply("api/app/landlord/bill/billDetail", bill)
        // room_id and date are the extras the bill list passes in l11; the detail is asked for by
        // room and month.
        val detail = open(LandlordBillDetailActivity::class.java, Intent().putExtra("room_id", "r1").putExtra("date", "202401"))
        waitFor { detail.findViewById<View>(R.id.pay_layout).visibility == View.VISIBLE }
        assertEquals("roomId=r1&yearMonth=202401", standIn.sent("api/app/landlord/bill/billDetail")!!.split('\t')[2])
        assertEquals(listOf("2024年01月", "45.5", "阳光小区101", "标记已缴"), texts(detail.window.decorView, R.id.month_tv, R.id.amount_et, R.id.notice_tv, R.id.btn1))
        // The paid answer is registered before the press, so the reload after payBill shows the
        // bill paid and hides btn1.
        standIn.reply("api/app/landlord/bill/billDetail", bill.replace("false", "true"))
        detail.findViewById<View>(R.id.btn1).performClick()
        dialogButton(R.id.tv_right_iosdialog)
        waitFor { detail.findViewById<TextView>(R.id.state_tv).text.toString() == "已缴费" }
        assertEquals("billId=b1&year=2024", standIn.sent("api/app/landlord/bill/payBill")!!.split('\t')[2])
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn1).visibility)
    }

    /**
     * The fixed plan's row shows base plus service fee, 0.6 + 0.1 = 0.70 per degree. touPlan has
     * no service fee, so its four period fees are shown as given.
     */
    private val fixedPlan = """{"id":"s1","name":"居民电价","billMode":"FIXED","baseFee":0.6,"serviceFee":"0.1"}"""
    private val touPlan = """{"id":"s2","name":"峰谷电价","billMode":"TOU","touFees":{"SHARP":1.2,"PEAK":1.0,"SHOULDER":0.8,"OFF_PEAK":0.5}}"""
    private val plans = """{"total":2,"list":[$fixedPlan,$touPlan]}"""

    @Test
    fun l13PlansAreListedAndOneDeleted() {
        standIn.reply("api/app/landlord/bill/billScheme/list", plans)
        val list = open(LandlordElecPlanActivity::class.java)
        // Runs what the main looper has queued within two seconds before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val rows = list.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // The screen reads the list twice as it opens (create and resume): both answers are in before the delete.
        waitFor { standIn.requests().count { it.contains("billScheme/list") } == 2 }
        list.waitForReplies(LandlordElecPlanVM::class.java)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(listOf("居民电价", "0.70元/度"), texts(rows.row(0), R.id.name_tv, R.id.content_tv))
        // The PEAK fee 1.0 is shown as 1; the other fees are shown as they appear in the JSON.
        assertEquals("尖1.2 峰1 平0.8 谷0.5（元/度）", texts(rows.row(1), R.id.content_tv)[0])
        // Long press → delete; the list is loaded again.
        rows.row(0).findViewById<View>(R.id.item_cl).performLongClick()
        // The reply with only s2 is registered before delete is chosen, so the reload after the
        // delete shows one row.
        standIn.reply("api/app/landlord/bill/billScheme/list", """{"total":1,"list":[$touPlan]}""")
        // Item 0 of the long-press dialog deletes; the request carries id=s1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(0)
        waitFor { rows.adapter!!.itemCount == 1 }
        assertEquals("id=s1", standIn.sent("api/app/landlord/bill/billScheme/delete")!!.split('\t')[3])
    }

    @Test
    fun l13APlanIsRefusedWithoutAPriceAddedWithItAndAnotherEdited() {
        standIn.reply("api/app/landlord/bill/billScheme/list", plans)
        val list = open(LandlordElecPlanActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val rows = list.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // New plan: a name and no base price is refused; with the prices typed, it is added.
        list.findViewById<View>(R.id.record_tv).performClick()
        // The add screen is built from the intent that the record_tv click started.
        val add = Robolectric.buildActivity(LandlordEditPlanActivity::class.java, started(list)).setup().get()
        val addForm = add.findViewById<RecyclerView>(R.id.recycler)
        // Form row 0 is the name, row 2 the base price and row 3 the service fee; for a
        // time-of-use plan row 2 holds the SHARP fee, as the edit further down shows.
        input(addForm, 0).enter("商业电价")
        add.findViewById<View>(R.id.record_tv).performClick()
        // A name with no base price is refused before any request goes out.
        assertEquals("基础电价不能为0或者空!", ShadowToast.getTextOfLatestToast())
        assertNull(standIn.sent("api/app/landlord/bill/billScheme/add"))
        input(addForm, 2).enter("1.25")
        input(addForm, 3).enter("0.1")
        add.findViewById<View>(R.id.record_tv).performClick()
        waitFor { add.isFinishing }
        // The body is compared whole, so field order and defaults such as totalServiceFee 0.0,
        // defaultScheme false and the empty step and device lists must stay as they are. baseFee
        // goes as a number and serviceFee as a string.
        assertEquals("""{"serviceFee":"0.1","totalServiceFee":0.0,"name":"商业电价","billMode":"FIXED","defaultScheme":false,"baseFee":1.25,""" +
            """"containStep":false,"stepScheme":{"stepFees":[]},"used":false,"deviceIdentifierList":[]}""",
            standIn.sent("api/app/landlord/bill/billScheme/add")!!.split('\t')[3])
        // A plan opens for editing with what the server holds, and is saved with a new name and price.
        tap(rows.row(1))
        // The detail reply is registered after the row tap and before the edit screen is built
        // from the started intent.
        standIn.reply("api/app/landlord/bill/billScheme/detail", touPlan)
        val edit = Robolectric.buildActivity(LandlordEditPlanActivity::class.java, started(list)).setup().get()
        val editForm = edit.findViewById<RecyclerView>(R.id.recycler)
        // More than six rows means the time-of-use fees have filled the form; the SHARP fee 1.2
        // shows with two decimals.
        waitFor { editForm.adapter!!.itemCount > 6 }
        assertEquals("id=s2", standIn.sent("api/app/landlord/bill/billScheme/detail")!!.split('\t')[2])
        assertEquals(listOf("峰谷电价", "1.20"), listOf(input(editForm, 0).text.toString(), input(editForm, 2).text.toString()))
        input(editForm, 0).enter("峰谷电价二")
        input(editForm, 2).enter("1.5")
        edit.findViewById<View>(R.id.record_tv).performClick()
        waitFor { edit.isFinishing }
        val update = standIn.sent("api/app/landlord/bill/billScheme/update")!!.split('\t')[3]
        // Only the plan id, the new name and 1.5 as the new SHARP fee are checked in the update
        // body.
        assertTrue(update, update.contains("\"id\":\"s2\"") && update.contains("\"name\":\"峰谷电价二\"") && update.contains("\"SHARP\":1.5,"))
    }

    @Test
    fun l14ARoomGetsAnotherBillingPlan() {
        // Two stepped plans besides: time-of-use with two periods set, and a fixed price.
        val steps = """"containStep":true,"serviceFee":"0.1","stepScheme":{"stepFees":[{"fee":0,"interval":{"begin":0,"end":100}},
            {"fee":0.2,"interval":{"begin":100}}]}"""
        standIn.reply("api/app/landlord/bill/billScheme/list", """{"total":4,"list":[$fixedPlan,$touPlan,
            {"id":"s3","name":"阶梯峰谷","billMode":"TOU","touFees":{"SHARP":1.2,"PEAK":1.0},$steps},
            {"id":"s4","name":"阶梯电价","billMode":"FIXED","baseFee":0.6,$steps}]}""")
        // As the room detail's menu opens it for a prepaid room with a prepaid meter on plan s1.
        val fee = open(ElecFeeActivity::class.java, Intent().putExtra("type", 0).putExtra("roomId", "r1").putExtra("billSchemeId", "s1")
            .putExtra("productKey", "PK1").putExtra("isRoomPrePaid", true).putExtra("isElemeterPrePaid", true))
        // onEnterAnimationComplete is called directly before waiting on rcv2, as roomDetail does
        // for RoomDetailActivity.
        fee.onEnterAnimationComplete()
        val plansShown = fee.findViewById<RecyclerView>(R.id.rcv2)
        waitFor { plansShown.adapter!!.itemCount == 4 }
        assertEquals("pageNum=1&pageSize=5000", standIn.sent("api/app/landlord/bill/billScheme/list")!!.split('\t')[2])
        // Each step lists only the periods the plan sets; each step of a fixed price has a line.
        assertEquals("0.0~100.0:尖1.3元/度，峰1.1元/度\n100.0度以上:尖1.5元/度，峰1.3元/度\n", texts(plansShown.row(2), R.id.content_tv)[0])
        // For the fixed stepped plan, 0.6 + 0.1 = 0.7 and 0.6 + 0.2 + 0.1 = 0.9; this text has no
        // trailing newline.
        assertEquals("0.0~100.0:0.7元/度\n100.0度以上:0.9元/度", texts(plansShown.row(3), R.id.content_tv)[0])
        // Row 0 starts selected because the intent names s1; choosing row 1 and confirming sends
        // s2 for room r1.
        assertTrue(plansShown.row(0).findViewById<View>(R.id.select_iv).isSelected)
        plansShown.row(1).findViewById<View>(R.id.select_iv).performClick()
        fee.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { fee.isFinishing }
        assertEquals("roomId=r1&billSchemeId=s2", standIn.sent("api/app/landlord/room/update/billScheme")!!.split('\t')[3])
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The edit field of form row pos.
     */
    private fun input(form: RecyclerView, pos: Int) = form.row(pos).findViewById<EditText>(R.id.et_value_item)

    /**
     * The value texts of the given form rows, such as rows 1 to 4 of the purchase form.
     */
    private fun formValues(form: RecyclerView, rows: IntRange) = rows.map { texts(form.row(it), R.id.tv_value_item)[0] }
}
