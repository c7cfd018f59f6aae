/*
 * Drives the tenant's billing screens end to end under Robolectric. Each test registers JSON
 * replies on the standIn rule by API path, then opens a screen, either from the home screen with
 * standIn.home() or directly with the Intent extras that screen reads. It waits for the views to
 * fill, then checks the rendered texts and the request that standIn recorded for each path. The
 * broker rule gives the screens a session and, in the refund flows, answers the meter read so the
 * screen moves on to its next request. thisMonth ties the expected query parameters to the clock
 * of the run.
 */
package com.pelralia.taldania.ui.user

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.waitFor
import java.text.SimpleDateFormat
import java.util.Date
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
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn

/** A post-paid landlord room with unpaid bills, the only room of the tenant. */
const val ROOM_R2 = """{"roomId":"r2","roomType":"LANDLORD","roomChargeType":"BILL","devicePaymentType":"POST_PAID",
"roomPaymentType":"POST_PAID","billTypeDetail":{"fee":30,"unpaidBillCount":1}}"""

/**
 * LazyLoad.ON lets Robolectric create the Application only when a test first asks for it, not
 * before every test.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserRecordJobsTest {
    /**
     * reply(path, json) serves a screen's request to that path. sent(path) stays null until the
     * request goes out, which the waitFor guards rely on. The refund checks read the request's
     * parameters from the fourth tab-separated field of what sent returns.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * session(app) must come before screens that need a logged-in session. meterAnswers(gateway,
     * meter) answers the meter read for that gateway and meter code, with the state the test
     * expects afterwards given as its lambda.
     */
    @get:Rule
    val broker = Broker()

    /**
     * Six digits, year then month, fixed when the test instance is created. take(4) gives the
     * year, for the endpoints that take a year and not a month.
     */
    private val thisMonth = SimpleDateFormat("yyyyMM").format(Date())

    /**
     * Opens the balance detail from the home screen, checks the recharge rows and the first-page
     * query, then follows the refund dialog through to the refund records screen.
     */
    @Test
    fun u8BalanceDetailListsTheRechargesAndAppliesForARefund() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        standIn.reply("api/app/user/bill/roomTransactionHistory", """{"total":2,"list":[{"id":"t1","traNo":"N1","amount":"50",
            "payMethod":"WECHAT","traTime":"2024-05-01 10:00"},{"id":"t2","traNo":"N2","amount":"20","payMethod":"ALIPAY",
            "traTime":"2024-05-03 09:00","refundInfo":{"refundStatus":"SUCCESS","refundAmount":"5"}}]}""")
        standIn.reply("api/app/user/bill/queryCanRefund", """{"balance":"12.5","noRefundAmount":"2.5","refundAmount":"10","traNoMap":{"N1":"10"}}""")
        val home = standIn.home()
        broker.session(home.application)
        // Waiting for the balance makes sure the home screen has applied the room detail before
        // the record entry is clicked.
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        home.click(R.id.recharge_record_cl)
        val detail = home.opened(UserBalanceDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.recycler)
        // Two rows, one for each entry in the reply's list, which also reports a total of 2.
        waitFor { rows.adapter!!.itemCount == 2 }
        // Row 0 is t1: the raw amount gains a unit suffix, and WECHAT is shown by its label. Row 1
        // is t2, whose refundInfo adds the refunded amount "5" with the same suffix.
        assertTrue(rows.row(0).texts().containsAll(listOf("充值余额", "50元", "微信", "2024-05-01 10:00")))
        assertTrue(rows.row(1).texts().containsAll(listOf("20元", "支付宝", "5元")))
        // The first page asks for the current month, page 1 with 20 rows, for room r1 as a
        // PROPERTY room.
        assertTrue(standIn.sent("api/app/user/bill/roomTransactionHistory")!!.contains("yearMonth=$thisMonth&roomId=r1&roomType=PROPERTY&pageNum=1&pageSize=20"))

        // The meter is read first; its reply lets the refundable amounts be asked for.
        detail.click(R.id.apply_tv)
        // Pressing apply sends a meter read first. queryCanRefund is sent only once broker answers
        // for gateway G1 and meter M1.
        waitFor { standIn.sent("api/app/read") != null }
        broker.meterAnswers("G1", "M1") { standIn.sent("api/app/user/bill/queryCanRefund") != null }
        assertTrue(standIn.sent("api/app/user/bill/queryCanRefund")!!.contains("deviceId=d1&roomType=PROPERTY"))
        // The refund dialog is recognised by holding tv_qr. The last showing one is taken because
        // the shown-dialog list can still hold earlier dialogs.
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_qr) != null } }
        val popup = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_qr) != null }
        // Balance, non-refundable amount and refundable amount are shown as the reply gave them
        // plus a suffix. So 12.5 stays "12.5", unlike the home screen's "12.50".
        assertEquals(listOf("12.5元", "2.5元", "10元"), listOf(R.id.tv_ye, R.id.tv_bkt, R.id.tv_ktye).map { popup.findViewById<android.widget.TextView>(it).text.toString() })
        // Confirming sends applyRefundNew and opens the refund records for the same room.
        popup.findViewById<View>(R.id.tv_qr).press()
        val records = detail.opened(UserApplyRefundRecordActivity::class.java)
        // The request carries the reply's traNoMap unchanged as its parameters.
        assertEquals("""{"N1":"10"}""", standIn.sent("api/app/user/bill/applyRefundNew")!!.split('\t')[3])
        assertEquals("r1", records.intent.getStringExtra("room_id"))
    }

    /**
     * Opens the refund form directly with the extras the balance detail passes, and checks the
     * amount limit and the request it sends.
     */
    @Test
    fun u9AppliesForARefundOfOneRecharge() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        broker.session(app)
        // The count is shown in the notice text; the maximum becomes the refundable label only
        // after the meter answers.
        standIn.reply("api/app/user/bill/getTodayCanRefundCount", "\"2\"")
        standIn.reply("api/app/user/bill/refundMaxAmount", "\"30.00\"")
        // With the extras the balance detail's refund entry gives.
        val refund = Robolectric.buildActivity(UserApplyRefundActivity::class.java, Intent(app, UserApplyRefundActivity::class.java)
            .putExtra("amount", "50").putExtra("transactionNo", "N1").putExtra("room_id", "r1").putExtra("device_id", "d1")
            .putExtra("gateway_communicationcode", "G1").putExtra("device_code", "M1").putExtra("product_type", "child")).setup().get()
        waitFor { standIn.sent("api/app/read") != null }
        broker.meterAnswers("G1", "M1") { refund.text(R.id.refundable_tv) == "可退金额：30.00元" }
        assertTrue(refund.text(R.id.notice_tv).contains("2"))
        val amount = refund.findViewById<EditText>(R.id.refund_et)
        // More than can be refunded.
        amount.setText("40")
        assertFalse(refund.findViewById<View>(R.id.apply_tv).isEnabled)
        amount.setText("25")
        refund.click(R.id.apply_tv)
        // The screen finishes after applying.
        waitFor { refund.isFinishing }
        // traNo comes from the transactionNo extra and refundAmount from the typed 25, not from
        // the amount extra of 50.
        assertEquals("traNo=N1&refundAmount=25", standIn.sent("api/app/user/bill/applyRefund")!!.split('\t')[3])
    }

    /**
     * Loads refund history for room r1 and checks that each status maps to its label.
     */
    @Test
    fun u10RefundRecordsShowEachApplicationsState() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/refundHistory", """{"total":2,"list":[{"id":"f1","refundAmount":"10","refundStatus":"SUCCESS",
            "payMethod":"WECHAT","createTime":"2024-05-01","updateTime":"2024-05-02"},{"id":"f2","refundAmount":"5","refundStatus":"WAITING",
            "payMethod":"ALIPAY","createTime":"2024-05-06"}]}""")
        val records = Robolectric.buildActivity(UserApplyRefundRecordActivity::class.java,
            Intent(app, UserApplyRefundRecordActivity::class.java).putExtra("room_id", "r1")).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // f1 is SUCCESS and shows its updateTime; f2 is WAITING and has no updateTime.
        assertTrue(rows.row(0).texts().containsAll(listOf("10元", "微信", "已退款", "2024-05-02")))
        assertTrue(rows.row(1).texts().containsAll(listOf("5元", "支付宝", "审核中")))
        // Refund history is queried by year only, the first four digits of thisMonth.
        assertTrue(standIn.sent("api/app/user/bill/refundHistory")!!.contains("pageNum=1&pageSize=20&roomId=r1&year=" + thisMonth.take(4)))
    }

    /**
     * A single post-paid landlord room with an unpaid bill makes the home screen show the unpaid
     * label. Its bill list then opens the detail of one month.
     */
    @Test
    fun u11ElectricityBillsAreListedAndOneOpensItsDetail() {
        standIn.reply("api/app/user/bill/overview", """{"roomInfoList":[{"id":"r2","address":"2号楼202","roomType":"LANDLORD"}]}""")
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R2)
        standIn.reply("api/app/user/bill/electricBillList", """[{"id":"b1","month":"202401","amount":"10","billStatus":true,
            "paymentTime":"2024-02-03"},{"id":"b2","month":"202402","amount":"30","billStatus":false}]""")
        val home = standIn.home()
        waitFor { home.text(R.id.balance_txt) == home.getString(R.string.unpaid_electricity_bill) }
        home.click(R.id.bill_cl)
        val bills = home.opened(UserElecBillActivity::class.java)
        val rows = bills.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // assertEquals compares the whole list, so order matters. month 202401 becomes a year and
        // month title, billStatus true gives the paid label, then paymentTime, then the raw
        // amount.
        assertEquals(listOf("2024年01月电费", "已缴费", "2024-02-03", "10"), rows.row(0).texts())
        // b2 has no paymentTime, so its slot is an empty string rather than a missing view.
        assertEquals(listOf("2024年02月电费", "未缴费", "", "30"), rows.row(1).texts())
        assertTrue(standIn.sent("api/app/user/bill/electricBillList")!!.contains("roomId=r2&roomType=LANDLORD&year=" + thisMonth.take(4)))
        // Pressing row 1 passes its month as the date extra, and the detail requests that month
        // for the same room and type.
        rows.row(1).findViewById<View>(R.id.item_cl).press()
        val detail = bills.opened(UserBillDetailActivity::class.java)
        assertEquals("202402", detail.intent.getStringExtra("date"))
        waitFor { standIn.sent("api/app/user/bill/electricBillDetail")?.contains("roomId=r2&roomType=LANDLORD&yearMonth=202402") == true }
    }

    /**
     * A prepaid room that buys electricity shows the remaining-electricity label on the home
     * screen; its purchase records show both totals and each row.
     */
    @Test
    fun u14BuyRecordsListThePurchasesWithTheirTotals() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", """{"roomId":"r1","roomType":"PROPERTY","roomChargeType":"BUY_ELEC",
            "devicePaymentType":"PREPAID","buyElecTypeDetail":{"electricBalance":35.5}}""")
        standIn.reply("api/app/user/bill/buyElectricHistory", """{"total":2,"list":[{"id":"t1","traNo":"N1","amount":"50","electric":"80",
            "payMethod":"WECHAT","traTime":"2024-05-01 10:00"},{"id":"t2","traNo":"N2","amount":"20","electric":"32","payMethod":"UNION_UNION_PAY",
            "traTime":"2024-05-03 09:00"}]}""")
        standIn.reply("api/app/user/bill/buyElectricHistoryStat", """{"totalAmount":"70","totalElectric":"112"}""")
        val home = standIn.home()
        waitFor { home.text(R.id.balance_txt) == home.getString(R.string.rest_elec_amount) }
        home.click(R.id.buy_record_cl)
        val records = home.opened(UserBuyElecRecordActivity::class.java)
        val rows = records.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // Totals come from buyElectricHistoryStat, not from summing rows: 50 + 20 and 80 + 32
        // happen to give the same 70 and 112.
        assertEquals("购电金额：70元", records.text(R.id.total_money_tv))
        assertEquals("购电量：112度", records.text(R.id.total_elec_tv))
        assertTrue(rows.row(0).texts().containsAll(listOf("购电", "50元", "80度", "微信", "2024-05-01 10:00")))
        // UNION_UNION_PAY maps to its own label.
        assertTrue(rows.row(1).texts().containsAll(listOf("20元", "32度", "联合银联")))
        assertTrue(standIn.sent("api/app/user/bill/buyElectricHistory")!!.contains("roomId=r1&roomType=PROPERTY&yearMonth=$thisMonth&pageNum=1"))
    }

    /**
     * Opens the property bills from the room detail of a PROPERTY room, then the payment screen of
     * the unpaid bill.
     */
    @Test
    fun u16PropertyFeeBillsAreListedAndOneOpensItsPayment() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/roomDetailStats", """{"roomId":"r1","roomType":"PROPERTY","address":"1号楼101",
            "billScheme":{"billMode":"FIXED","baseFee":0.5,"serviceFee":"0.1"}}""")
        standIn.reply("api/app/user/bill/propertyBillHistory", """[{"id":"pb2","roomId":"r1","month":"202402","year":2024,"amount":100,
            "billStatus":false,"communityName":"阳光小区","buildingName":"1号楼","roomNumber":"101"},{"id":"pb1","roomId":"r1","month":"202401",
            "year":2024,"amount":90,"billStatus":true,"paymentTime":"2024-01-20"}]""")
        // The room detail offers the property bills of a property room.
        val room = Robolectric.buildActivity(UserRoomDetailActivity::class.java, Intent(app, UserRoomDetailActivity::class.java)
            .putExtra("room_id", "r1").putExtra("room_type", "PROPERTY")).setup().get()
        waitFor { room.text(R.id.address_tv) == "1号楼101" }
        room.click(R.id.property_cl)
        val bills = room.opened(UserPropertyBillRecodeActivity::class.java)
        val rows = bills.findViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.adapter!!.itemCount == 2 }
        // The numeric amount 100 is rendered as "100.0". Rows follow the reply's order, unpaid
        // 202402 before paid 202401.
        assertTrue(rows.row(0).texts().containsAll(listOf("￥100.0元", "未缴费")))
        assertTrue(rows.row(1).texts().containsAll(listOf("￥90.0元", "已缴费", "2024-01-20")))
        assertTrue(standIn.sent("api/app/user/bill/propertyBillHistory")!!.contains("roomId=r1&year=" + thisMonth.take(4)))
        // The detail entry of row 0 passes its month, 202402, as year_month, and the pay screen
        // requests that bill.
        rows.row(0).findViewById<View>(R.id.see_detail_tv).press()
        val pay = bills.opened(UserPropertyPayActivity::class.java)
        assertEquals("202402", pay.intent.getStringExtra("year_month"))
        waitFor { standIn.sent("api/app/user/bill/propertyBillDetail")?.contains("roomId=r1&yearMonth=202402") == true }
    }

    /**
     * A paid property bill shows its paid state and a receipt entry, which loads the receipt page
     * in a WebView.
     */
    @Test
    fun u18ReceiptOfAPaidPropertyBillOpensThePortalPage() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/propertyBillDetail", """{"id":"pb1","roomId":"r1","month":"202401","year":2024,"amount":90,
            "billStatus":true,"traNo":"N9","propertyCompanyId":"p1"}""")
        val bill = Robolectric.buildActivity(UserPropertyPayActivity::class.java, Intent(app, UserPropertyPayActivity::class.java)
            .putExtra("room_id", "r1").putExtra("year_month", "202401")).setup().get()
        // The receipt entry becomes visible only after the bill detail, whose billStatus is true,
        // has loaded.
        waitFor { bill.findViewById<View>(R.id.receipt_tv).isShown }
        assertEquals(bill.getString(R.string.paid), bill.text(R.id.state_tv))
        bill.click(R.id.receipt_tv)
        val receipt = bill.opened(UserReceiptActivity::class.java)
        // The page URL is built from standIn.url. It carries the token of the session set by
        // loggedInAs("USER") and the bill's traNo, N9.
        assertEquals(standIn.url + "ticket.html#/ticket?clientType=app&token=tk-USER&traNo=N9",
            shadowOf(receipt.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
