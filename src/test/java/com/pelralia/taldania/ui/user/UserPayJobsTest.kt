/*
 * Payment flows of the tenant app under Robolectric, using the standIn HTTP rule, the broker rule,
 * and the home(), waterTab() and view helpers of UserHomeJobsTest. Each flow queues the replies it
 * needs and opens a pay screen as the app does. It checks that bad input is refused with a toast
 * and no request, then checks the form body of the transaction request. A UnionPay order ends with
 * cancelTransaction sent for traNo T1 and the cancelled toast. A WeChat order ends with no status
 * check and the balance left as it was.
 */
package com.pelralia.taldania.ui.user

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.account.AutoLoginService
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.waitForReplies
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.net.ServerSocket
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The UnionPay order a transaction answers: the stand-in plug-in reports it cancelled. */
const val UNION_ORDER = """{"traNo":"T1","thirdResult":{"appPayRequest":{"tn":"TN1"}}}"""

/** A WeChat order: the OpenSDK can't reach WeChat here, so nothing is paid. */
const val WECHAT_ORDER = """{"traNo":"T2","thirdResult":{"partnerId":"P","prepayId":"PP","nonceStr":"N","timeStamp":"1","sign":"S"}}"""

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserPayJobsTest {
    /**
     * A new standIn for each test, as JUnit makes a new test instance per method.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * The broker rule; only the buy flow opens a session and answers as the meter.
     */
    @get:Rule
    val broker = Broker()

    @Test
    fun u6BuysElectricityAndTheCancelledPaymentIsCalledOff() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        // A BUY_ELEC prepaid room. The home's pay button reads as buy, and electricBalance 35.5
        // shows as 35.50.
        standIn.reply("api/app/user/bill/roomOverviewDetail", """{"roomId":"r1","roomType":"PROPERTY","roomChargeType":"BUY_ELEC",
            "devicePaymentType":"PREPAID","deviceId":"d1","communicationCode":"M1","gatewayCommunicationCode":"G1","propertyCompanyId":"p1",
            "productType":"child","online":true,"buyElecTypeDetail":{"electricBalance":35.5,"totalElectric":120,"buy":50,"totalBuy":200}}""")
        standIn.reply("api/app/user/bill/getElectricUnitPrice", "0.6")
        standIn.reply("api/app/user/bill/getPayMethod", """["UNION_UNION_PAY"]""")
        // The total the server gives for 0.5 degrees; a later reply replaces it for the 10-degree
        // preset.
        standIn.reply("api/app/user/bill/buyElectricCalc", "0.3")
        standIn.reply("api/app/user/bill/startTransactionForBuyElec", UNION_ORDER)
        val home = standIn.home()
        // The session takes the application, which exists only once home() has started it.
        broker.session(home.application)
        waitFor { home.text(R.id.pay_tv) == home.getString(R.string.buy) }
        home.click(R.id.pay_tv)
        val buy = home.opened(UserEleMeterBuyActivity::class.java)
        assertEquals("35.50", buy.text(R.id.balance_tv))
        waitFor { buy.findViewById<View>(R.id.unicon_tv).isShown }
        buy.click(R.id.unicon_tv)

        // Less than one degree is refused.
        buy.findViewById<EditText>(R.id.edit_amount).setText("0.5")
        // Waiting on the total means the calc reply for 0.5 has arrived before recharge is
        // pressed.
        waitFor { buy.text(R.id.total_tv).contains("0.3") }
        buy.click(R.id.recharge_tv)
        assertEquals(buy.getString(R.string.recharge_degree_ge_onedegree), toast())
        // Nothing is read from the meter for a refused amount.
        assertNull(standIn.sent("api/app/read"))

        // 10 degrees: the meter is read first, then the order is made and handed to UnionPay.
        standIn.reply("api/app/user/bill/buyElectricCalc", "6")
        // one_tv is the 10-degree preset, and the new calc reply 6 becomes its total.
        buy.click(R.id.one_tv)
        waitFor { buy.text(R.id.total_tv).contains("6") }
        buy.click(R.id.recharge_tv)
        waitFor { standIn.sent("api/app/read") != null }
        // The meter read goes to the server before any order and names the device d1.
        assertTrue(standIn.sent("api/app/read")!!.contains("d1"))
        // G1 and M1 are the gateway and meter codes of the room detail. The condition holds once
        // cancelTransaction has been sent.
        broker.meterAnswers("G1", "M1") { standIn.sent("api/app/user/bill/cancelTransaction") != null }
        // amount 6.0 comes from the calc reply and electric 10.0 from the preset.
        assertEquals("payMethod=UNION_UNION_PAY&amount=6.0&electric=10.0&roomId=r1&roomType=PROPERTY",
            standIn.sent("api/app/user/bill/startTransactionForBuyElec")!!.split('\t')[2])
        assertEquals("traNo=T1", standIn.sent("api/app/user/bill/cancelTransaction")!!.split('\t')[2])
        assertEquals(buy.getString(R.string.pay_canceled), toast())
        assertNull(standIn.sent("api/app/user/bill/checkTransactionStatus"))
        // The balance is unchanged after the cancelled payment.
        assertEquals("35.50", buy.text(R.id.balance_tv))
    }

    @Test
    fun u7RechargesTheMeterBalanceThroughWeChatWhichIsNotHere() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        standIn.reply("api/app/user/bill/getElectricUnitPrice", "0.6")
        standIn.reply("api/app/user/bill/getPayMethod", """["WECHAT","UNION_PAY"]""")
        standIn.reply("api/app/user/bill/deviceBalance", """{"balance":12.5}""")
        standIn.reply("api/app/user/bill/startTransactionForElec", WECHAT_ORDER)
        val home = standIn.home()
        waitFor { home.text(R.id.pay_tv) == home.getString(R.string.recharge1) }
        home.click(R.id.pay_tv)
        val recharge = home.opened(UserEleMeterBalanceActivity::class.java)
        waitFor { recharge.findViewById<View>(R.id.wechat_tv).isShown }
        // Both listed pay methods get a button.
        assertTrue(recharge.findViewById<View>(R.id.unicon_tv).isShown)
        recharge.click(R.id.wechat_tv)
        // No amount yet: the button stays off.
        assertFalse(recharge.findViewById<View>(R.id.recharge_tv).isEnabled)
        // Less than the unit price is refused.
        recharge.waitForReplies(UserEleMeterBalanceVM::class.java)
        recharge.findViewById<EditText>(R.id.edit_amount).setText("0.5")
        recharge.click(R.id.recharge_tv)
        assertEquals(recharge.getString(R.string.recharge_amount_ge_unitprice), toast())
        assertNull(standIn.sent("api/app/user/bill/startTransactionForElec"))
        // two_tv is a preset that sends amount 20.0.
        recharge.click(R.id.two_tv)
        recharge.click(R.id.recharge_tv)
        waitFor { standIn.sent("api/app/user/bill/startTransactionForElec") != null }
        assertEquals("paymentType=PREPAID&payMethod=WECHAT&amount=20.0&roomId=r1&roomType=PROPERTY",
            standIn.sent("api/app/user/bill/startTransactionForElec")!!.split('\t')[2])
        // An always-true condition with 2. The checks after it look for a status request that
        // never comes.
        waitFor(2) { true }
        // WeChat never answers: no status check, the balance stays.
        assertNull(standIn.sent("api/app/user/bill/checkTransactionStatus"))
        assertTrue(recharge.text(R.id.balance_tv).startsWith("12.5"))
        // Exactly the unit price is enough.
        recharge.findViewById<EditText>(R.id.edit_amount).setText("0.6")
        recharge.click(R.id.recharge_tv)
        waitFor { standIn.sent("api/app/user/bill/startTransactionForElec")!!.contains("amount=0.6&") }
    }

    @Test
    fun u12ShowsAnUnpaidBillAndPaysItThroughWeChatWhichIsNotHere() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        // Unpaid (billStatus false). Month 202403, amount 88.5 and electricUsed 120 fill the
        // labels checked below.
        standIn.reply("api/app/user/bill/electricBillDetail", """{"id":"b3","roomId":"r1","month":"202403","year":2024,"amount":"88.5",
            "electricUsed":"120","billStatus":false,"propertyCompanyId":"p1","updateTime":"2024-04-01","breakDate":"20240420"}""")
        standIn.reply("api/app/user/bill/getPayMethod", """["WECHAT","ALIPAY"]""")
        standIn.reply("api/app/user/bill/startTransactionForElec", WECHAT_ORDER)
        // As the bill list opens it (UserElecBillActivity).
        val bill = Robolectric.buildActivity(UserBillDetailActivity::class.java, Intent(app, UserBillDetailActivity::class.java)
            .putExtra("room_id", "r1").putExtra("room_type", "PROPERTY").putExtra("date", "202403")).setup().get()
        waitFor { bill.findViewById<View>(R.id.wechat_tv).isShown }
        assertEquals(listOf("2024年03月", "88.5", "用电量：120度", "2024-04-01"),
            listOf(R.id.month_tv, R.id.amount_et, R.id.electricity_used_tv, R.id.bill_date_tv).map { bill.findViewById<View>(R.id.pay_layout).findViewById<TextView>(it)?.text?.toString() ?: bill.text(it) })
        assertTrue(standIn.sent("api/app/user/bill/electricBillDetail")!!.contains("roomId=r1&roomType=PROPERTY&yearMonth=202403"))
        // No way to pay chosen yet: the button stays off.
        assertFalse(bill.findViewById<View>(R.id.btn1).isEnabled)
        bill.click(R.id.wechat_tv)
        bill.click(R.id.btn1)
        waitFor { standIn.sent("api/app/user/bill/startTransactionForElec") != null }
        // A POST_PAID bill payment names the bill b3 and its year, not the room.
        assertEquals("paymentType=POST_PAID&payMethod=WECHAT&amount=88.5&billId=b3&year=2024&roomType=PROPERTY",
            standIn.sent("api/app/user/bill/startTransactionForElec")!!.split('\t')[2])
        waitFor(2) { true }
        assertNull(standIn.sent("api/app/user/bill/checkTransactionStatus"))
        // After the unanswered WeChat order, the pay button is still shown.
        assertTrue(bill.findViewById<View>(R.id.btn1).isShown)
        // The month before.
        bill.click(R.id.last_month_tv)
        // The month before the opened 202403.
        waitFor { standIn.sent("api/app/user/bill/electricBillDetail")!!.contains("yearMonth=202402") }
    }

    @Test
    fun u12PaysALandlordRoomsUnpaidBillWithOneTap() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/electricBillDetail", """{"id":"b5","roomId":"r2","month":"202403","year":2024,"amount":"60",
            "electricUsed":"80","billStatus":false,"updateTime":"2024-04-01","breakDate":"20240420"}""")
        // The landlord takes two union methods; the screen pays by the landlord's list, not by a pick.
        standIn.reply("api/app/user/bill/getLandlordPayMethod", """{"data":["UNION_UNION_PAY","UNION_ALIPAY"]}""")
        standIn.reply("api/app/user/bill/startTransactionForElec", UNION_ORDER)
        val bill = Robolectric.buildActivity(UserBillDetailActivity::class.java, Intent(app, UserBillDetailActivity::class.java)
            .putExtra("room_id", "r2").putExtra("room_type", "LANDLORD").putExtra("date", "202403")).setup().get()
        bill.waitForReplies(UserElecBillDetailVM::class.java)
        // The landlord's methods are asked for room r2.
        assertTrue(standIn.sent("api/app/user/bill/getLandlordPayMethod")!!.contains("r2"))
        bill.click(R.id.btn1)
        bill.waitForReplies(UserElecBillDetailVM::class.java)
        // Exactly one order, paid with UNION_UNION_PAY, the first landlord method; amount 60 is
        // sent as 60.0.
        assertEquals(listOf("paymentType=POST_PAID&payMethod=UNION_UNION_PAY&amount=60.0&billId=b5&year=2024&roomType=LANDLORD"),
            standIn.requests().filter { "startTransactionForElec" in it }.map { it.split('\t')[2] })
    }

    @Test
    fun u13PaysAllOutstandingBillsAndTheCancelledPaymentIsCalledOff() {
        standIn.reply("api/app/user/bill/overview", """{"roomInfoList":[{"id":"r2","address":"2号楼202","roomType":"LANDLORD"}]}""")
        standIn.reply("api/app/user/bill/roomOverviewDetail", """{"roomId":"r2","roomType":"LANDLORD","roomChargeType":"BILL",
            "devicePaymentType":"POST_PAID","roomPaymentType":"POST_PAID","billTypeDetail":{"fee":160,"unpaidBillCount":4}}""")
        // Four unpaid bills. The first three are on the screen, and the fourth appears only after
        // more_tv.
        standIn.reply("api/app/user/bill/getUnpaidBill", """[{"id":"b1","month":"202401","amount":10},{"id":"b2","month":"202402","amount":20},
            {"id":"b3","month":"202403","amount":30},{"id":"b4","month":"202404","amount":100}]""")
        standIn.reply("api/app/user/bill/getLandlordPayMethod", """{"data":["UNION_UNION_PAY"]}""")
        standIn.reply("api/app/user/bill/startTransactionForAllBill", UNION_ORDER)
        val home = standIn.home()
        waitFor { home.text(R.id.pay_tv) == home.getString(R.string.pay1) }
        home.click(R.id.pay_tv)
        val pay = home.opened(UserTotalPayActivity::class.java)
        // fee 160 from the room detail, shown without decimals.
        waitFor { pay.text(R.id.amount_tv) == "160" }
        assertEquals(listOf("2024年01月账单10元", "2024年02月账单20元", "2024年03月账单30元"),
            listOf(R.id.bill_one_tv, R.id.bill_two_tv, R.id.bill_three_tv).map { pay.text(it) })
        pay.click(R.id.more_tv)
        waitFor { pay.findViewById<RecyclerView>(R.id.recyclerView).texts() == listOf("2024年04月账单100元") }
        waitFor { pay.findViewById<View>(R.id.unicon_tv).isShown }
        // No way to pay picked yet: the tap is refused.
        pay.click(R.id.pay_tv)
        // The tap is refused with the pay_failed toast, and no order is made.
        assertEquals(pay.getString(R.string.pay_failed), toast())
        assertNull(standIn.sent("api/app/user/bill/startTransactionForAllBill"))
        // pay_tv was clicked before, so the guard must pass before the second press.
        later()
        pay.click(R.id.unicon_tv)
        pay.click(R.id.pay_tv)
        waitFor { standIn.sent("api/app/user/bill/cancelTransaction") != null }
        // 160.0 equals both the room's fee and the sum 10 + 20 + 30 + 100 of the bills.
        assertEquals("payMethod=UNION_UNION_PAY&amount=160.0&roomId=r2&roomType=LANDLORD",
            standIn.sent("api/app/user/bill/startTransactionForAllBill")!!.split('\t')[2])
        assertEquals("traNo=T1", standIn.sent("api/app/user/bill/cancelTransaction")!!.split('\t')[2])
        assertEquals(pay.getString(R.string.pay_canceled), toast())
        // After the cancel, the pay screen stays open.
        assertFalse(pay.isFinishing)
    }

    @Test
    fun u17PaysThePropertyFeeAloneAndInABatch() {
        // The bill is dated this month, as yyyyMM from the clock.
        val month = SimpleDateFormat("yyyyMM").format(Date())
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        standIn.reply("api/app/user/bill/propertyBillDetail", """{"id":"pb1","roomId":"r1","month":"$month","year":2024,"amount":120,
            "billStatus":false,"buildingName":"1号楼","roomNumber":"101","companyName":"阳光物业","propertyCompanyId":"p1"}""")
        standIn.reply("api/app/user/bill/getPayMethod", """["UNION_UNION_PAY"]""")
        standIn.reply("api/app/user/bill/startTransactionForProp", UNION_ORDER)
        val home = standIn.home()
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        // For a PROPERTY room, recharge_tv on the home opens the property-fee screen.
        home.click(R.id.recharge_tv)
        val fee = home.opened(UserPropertyPayActivity::class.java)
        waitFor { fee.findViewById<View>(R.id.unicon_tv).isShown }
        assertEquals(listOf("120", "1号楼101", "阳光物业", fee.getString(R.string.unpaid)),
            listOf(R.id.amount_tv, R.id.room_tv, R.id.property_company_tv, R.id.state_tv).map { fee.text(it) })
        // Paying is off until a method is picked.
        assertFalse(fee.findViewById<View>(R.id.pay_tv).isEnabled)
        fee.click(R.id.unicon_tv)
        fee.click(R.id.pay_tv)
        waitFor { standIn.sent("api/app/user/bill/cancelTransaction") != null }
        // The single-bill form names the method, the bill and the year, with no amount.
        assertEquals("payMethod=UNION_UNION_PAY&billId=pb1&year=2024", standIn.sent("api/app/user/bill/startTransactionForProp")!!.split('\t')[2])
        assertEquals(fee.getString(R.string.pay_canceled), toast())

        // Two unpaid months of the bill list, paid together through WeChat, which is not here.
        standIn.reply("api/app/user/bill/propertyBillHistory", """[{"id":"pb2","roomId":"r1","month":"202402","year":2024,"amount":100,
            "billStatus":false,"propertyCompanyId":"p1"},{"id":"pb3","roomId":"r1","month":"202403","year":2024,"amount":110,"billStatus":false,
            "propertyCompanyId":"p1"},{"id":"pb4","roomId":"r1","month":"202401","year":2024,"amount":90,"billStatus":true}]""")
        standIn.reply("api/app/user/bill/getPayMethod", """["WECHAT"]""")
        standIn.reply("api/app/user/bill/startTransactionForBatchProp", WECHAT_ORDER)
        fee.click(R.id.tv_right_bar)
        val bills = fee.opened(UserPropertyBillRecodeActivity::class.java)
        val rows = bills.findViewById<RecyclerView>(R.id.recycler)
        // All three history bills are listed at first. After tv_right_bar, two remain, as many as
        // have billStatus false.
        waitFor { rows.adapter!!.itemCount == 3 }
        bills.click(R.id.tv_right_bar)
        waitFor { rows.adapter!!.itemCount == 2 }
        (0..1).forEach { rows.row(it).findViewById<View>(R.id.select_iv).press() }
        bills.click(R.id.record_tv)
        val batch = bills.opened(UserPropertyTotalPayActivity::class.java)
        // 210 is 100 + 110 from pb2 and pb3.
        assertEquals("210", batch.text(R.id.amount_tv))
        waitFor { batch.findViewById<View>(R.id.wechat_tv).isShown }
        batch.click(R.id.wechat_tv)
        batch.click(R.id.pay_tv)
        waitFor { standIn.sent("api/app/user/bill/startTransactionForBatchProp") != null }
        // The bill ids are joined with commas in row order.
        assertEquals("payMethod=WECHAT&billId=pb2,pb3&year=2024", standIn.sent("api/app/user/bill/startTransactionForBatchProp")!!.split('\t')[2])
        assertNull(standIn.sent("api/app/user/bill/checkTransactionStatus"))
    }

    @Test
    fun u22PaysTheWaterBillAndTheCancelledPaymentIsCalledOff() {
        // Water payments get their methods and orders from smartWater paths, but the cancel below
        // is sent to the bill path.
        standIn.reply("api/app/smartWater/getPayMethod", """["UNION_UNION_PAY"]""")
        standIn.reply("api/app/smartWater/payment", UNION_ORDER)
        val home = standIn.waterTab()
        home.click(R.id.tv_jiaofei)
        val pay = home.opened(UserPayWaterActivity::class.java)
        // The account balance 12.5 shows as 12.50.
        assertEquals("12.50", pay.text(R.id.pay_amount_tv))
        pay.click(R.id.pay_tv)
        // Paying before a method is picked is refused.
        assertEquals("请先选择支付方式", toast())
        waitFor { pay.findViewById<View>(R.id.unicon_tv).isShown }
        pay.click(R.id.unicon_tv)
        later()
        pay.click(R.id.pay_tv)
        // A method is picked, but there is no amount yet.
        assertEquals("请输入支付金额", toast())
        pay.click(R.id.tv_100)
        later()
        pay.click(R.id.pay_tv)
        waitFor { standIn.sent("api/app/user/bill/cancelTransaction") != null }
        // amount 100 is sent as given, with balance 12.5 and the userCode, meterCode and orgCode
        // of the first bound account.
        assertEquals("payMethod=UNION_UNION_PAY&amount=100&balance=12.5&userCode=U001&meterCode=W001&orgCode=O1&terminalType=APP",
            standIn.sent("api/app/smartWater/payment")!!.split('\t')[2])
        assertEquals("traNo=T1", standIn.sent("api/app/user/bill/cancelTransaction")!!.split('\t')[2])
        assertEquals(pay.getString(R.string.pay_canceled), toast())
    }

    @Test
    fun u24GenericPayScreenOffersTheLandlordsPaymentCode() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/electricBillDetail", """{"id":"b3","month":"202403","year":2024,"amount":"88.5","billStatus":false,
            "breakDate":"20240420"}""")
        // Nothing opens this screen; it is built with the extras its open() gives.
        val pay = Robolectric.buildActivity(UserPayActivity::class.java, Intent(app, UserPayActivity::class.java).putExtra("room_id", "r2")
            .putExtra("room_type", "LANDLORD").putExtra("year_month", "202403").putExtra("property_company_id", "")).setup().get()
        waitFor { pay.text(R.id.pay_amount_tv) == "88.5" }
        // The notice is filled from breakDate 20240420, giving month 4 and day 20.
        assertEquals(pay.getString(R.string.pay_notice, "4", "20"), pay.text(R.id.notice_tv))
        // The landlord has no payment code yet.
        pay.click(R.id.pay_tv)
        // No landlordPayCode reply is queued yet, so the first tap ends in the no-code toast.
        waitFor { toast() == pay.getString(R.string.landlord_qrcode_notice) }
        // A quoted JSON string. With it, the next tap shows the PaymentQrcodeDialog.
        standIn.reply("api/app/user/bill/landlordPayCode", "\"f1\"")
        pay.click(R.id.pay_tv)
        waitFor { ShadowDialog.getShownDialogs().any { it is PaymentQrcodeDialog && it.isShowing } }
        assertTrue(standIn.sent("api/app/user/bill/landlordPayCode")!!.contains("roomId=r2"))
    }
}
