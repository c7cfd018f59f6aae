/*
 * Drives the landlord payment, order, invoice and device screens under Robolectric, following one
 * user path per test. Each test queues JSON replies on the standIn rule for the API paths a screen
 * will read. It then opens the screen from the me tab, from the landlord main screen or from an
 * intent, clicks through it, and checks both the texts shown and the bodies or queries sent. A
 * reply must be set before the click or setup that requests it, so several tests set a new reply
 * midway for a later request to the same path. Screens started by another screen are built from
 * that screen's next started intent, and waitFor is used wherever a result arrives after the
 * click.
 */
package com.pelralia.taldania.ui.landlord

import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.waitForReplies
import com.pelralia.taldania.widget.PopDialog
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Landlord jobs L21 to L23 and L25 to L27: fees, orders, invoices, the device tab, installing and editing devices. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // MApp (and so Retrofit) after the stand-in is up
@Config(qualifiers = "w360dp-h1400dp")
class LandlordMoreJobsPayTest {
    /**
     * The rule gives each test its own standIn, through which replies are set and sent requests
     * are read back with sent, body, query and requests.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * Builds one device JSON object. The code fills deviceCode and, prefixed with "i", the id;
     * community, room and both timestamps are the same for every meter.
     */
    private fun meter(code: String, name: String) = """{"id":"i$code","deviceCode":"$code","deviceName":"$name","productType":"child",
        "communityName":"阳光小区","room":"101","firstInstallTime":1700000000000,"expirationTime":1730000000000}"""

    /**
     * Pays a year's fee for one of two meters. Rule 7 is the default (isDef), with unit price 10
     * and discount 0.9, and the user discount reply is 0.95, so 10 × 0.9 × 0.95 = 8.55 is due and
     * 10 − 8.55 = 1.45 is shown as saved. When Alipay returns with status 0, bill T1 stays unpaid,
     * and paying it again from the wait screen goes through the repayment path.
     */
    @Test
    fun l21FeesForChosenMetersArePaidAndAnUnpaidBillWaits() {
        standIn.reply("api/app/pay/transaction/queryPayRuleRecordList", """[{"id":7,"unitPrice":"10","year":1,"discountPoints":"0.9","isDef":true,"ruleDesc":"一年"},
            {"id":8,"unitPrice":"10","year":2,"discountPoints":"0.8","ruleDesc":"两年"}]""")
        standIn.reply("api/app/pay/deviceInstallation/page", """{"total":2,"list":[${meter("M1", "1号表")},${meter("M2", "2号表")}]}""")
        val me = standIn.meTab()
        me.v<View>(R.id.rl_payment_fee).performClick()
        val fees = next(me, PaymentListActivity::class.java)
        val list = fees.v<RecyclerView>(R.id.rv_fk)
        waitFor { list.adapter!!.itemCount == 2 }
        // The second column shows the device code, and the unit price "10" from the rule reply is
        // shown with one decimal.
        assertEquals(listOf("1号表", "M1", "¥10.0"), texts(list.row(0), R.id.tv_device_name, R.id.tv_device_type, R.id.tv_unit_price))
        assertEquals("2号表", texts(list.row(1), R.id.tv_device_name)[0])
        list.row(0).findViewById<View>(R.id.cb_check).performClick()
        // Only M1 is checked, so the total is one meter at unit price 10, shown without decimals,
        // and the button counts one.
        assertEquals("¥10", fees.v<TextView>(R.id.tv_total_money).text.toString())
        assertEquals("结算(1)", fees.v<TextView>(R.id.bt_commit).text.toString())
        fees.v<View>(R.id.bt_commit).performClick()

        // Set before the order screen is set up, since the user discount is requested as that
        // screen loads.
        standIn.reply("api/app/pay/transaction/queryDiscountPoints", "0.95")
        // The order screen is built from the intent the fee list started, and its order list then
        // holds the one checked meter.
        val order = Robolectric.buildActivity(OrderNewDetailPayActivity::class.java, shadowOf(fees).nextStartedActivity).setup()
        val pay = order.get()
        // 8.55 = 10 × 0.9 × 0.95, and the 9.5 discount label comes from the 0.95 reply.
        waitFor { pay.v<TextView>(R.id.tv_total_discount_money).text.toString() == "¥8.55" }
        assertEquals("已优惠：¥1.45", pay.v<TextView>(R.id.tv_discount_money).text.toString())
        assertEquals("用户折扣：9.5折", pay.v<TextView>(R.id.tv_yhzk).text.toString())
        assertEquals(1, pay.v<RecyclerView>(R.id.rv_order).adapter!!.itemCount)
        // The payment terms not agreed: nothing is paid.
        pay.v<View>(R.id.bt_commit).performClick()
        assertEquals("请先阅读并同意平台支付条款", ShadowToast.getTextOfLatestToast())
        pay.v<View>(R.id.cb_ptzftk).performClick()
        // WeChat is not on this phone.
        Thread.sleep(1100)
        // Over a second has passed since the previous click on this button; every repeated commit
        // click in this class keeps the same gap.
        pay.v<View>(R.id.bt_commit).performClick()
        assertEquals("手机未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast())
        // Alipay is: the bill is made and Alipay opened; back from it unpaid, the bill waits for payment.
        shadowOf(pay.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        pay.v<View>(R.id.rb_pay_zfb).performClick()
        // Set before the click that makes the bill. T1 is the bill number used by every later
        // request in this test.
        standIn.reply("api/app/pay/transaction/prepaidPay", """{"amount":8.55,"traNo":"T1"}""")
        Thread.sleep(1100)
        pay.v<View>(R.id.bt_commit).performClick()
        waitFor { standIn.sent("api/app/pay/transaction/prepaidPay") != null }
        // The body carries only the checked code, deviceNum 1, and the default rule's id 7 as a
        // string.
        assertEquals("""{"codes":"M1","deviceNum":1,"enableAll":false,"ruleId":"7","remark":"","terminalType":"APP","payMethod":"Alipay"}""",
            standIn.body("api/app/pay/transaction/prepaidPay"))
        waitFor { shadowOf(pay).peekNextStartedActivity() != null }
        // Alipay is opened through an alipays: URI in the started intent's data.
        assertTrue(shadowOf(pay).nextStartedActivity.dataString!!.startsWith("alipays://platformapi/startapp?"))
        standIn.reply("api/app/pay/transaction/billStatusQuery", "0")
        // Pausing and resuming mimics the return from Alipay. On that return the screen queries
        // billStatusQuery for T1, and the "0" reply makes it show failure and finish.
        order.pause().resume()
        waitFor { pay.isFinishing }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals("traNo=T1", standIn.query("api/app/pay/transaction/billStatusQuery"))

        // Set before the wait screen is built, since that screen requests the detail of T1 as it
        // starts.
        standIn.reply("api/app/pay/transaction/detail", """{"traNo":"T1","amount":8.55,"unitPrice":10,"discountPoints":0.9,"userDiscountPoints":0.95,
            "createTime":1700000000000,"ruleDesc":"一年","payMethod":"Alipay","deviceList":[${meter("M1", "1号表")}]}""")
        // The bill is queried twice on return, so the wait screen may be started twice, each time for this bill.
        val starts = generateSequence { shadowOf(pay).nextStartedActivity }.toList()
        // distinct() collapses repeated starts, so the check holds whether the wait screen was
        // started once or twice, but it fails on any other screen or bill.
        assertEquals(listOf(OrderNewDetailWaitPayActivity::class.java.name to "T1"), starts.map { it.component!!.className to it.getStringExtra("data") }.distinct())
        val waiting = Robolectric.buildActivity(OrderNewDetailWaitPayActivity::class.java, starts[0]).setup().get()
        waitFor { waiting.v<TextView>(R.id.tv_ddbh).text.toString() == "T1" }
        // This screen uses the fullwidth ￥ sign, unlike the ¥ on the order screen; 8.55 and 1.45
        // are the same numbers as before.
        assertEquals(listOf("一年", "￥8.55", "已优惠：￥1.45"), listOf(R.id.tv_zftc, R.id.tv_sfje, R.id.tv_yhje).map { waiting.v<TextView>(it).text.toString() })
        // Pay again: the bill is made anew and Alipay opens once more.
        standIn.reply("api/app/pay/transaction/repayment", """{"amount":8.55,"traNo":"T1"}""")
        waiting.v<View>(R.id.bt_commit).performClick()
        // The bill is queried twice on return, so the wait screen may be started twice before Alipay.
        var alipay = false
        // Each poll drains the started intents, so an Alipay intent seen once is consumed. The
        // flag keeps that result, since later polls would find nothing and keep waiting.
        waitFor { alipay = alipay || generateSequence { shadowOf(waiting).nextStartedActivity }.any { it.dataString?.startsWith("alipays:") == true }; alipay }
        // Repayment sends the bill number and terminal type as query parameters rather than a
        // body.
        assertEquals("traNo=T1&terminalType=APP", standIn.query("api/app/pay/transaction/repayment"))
    }

    /**
     * One order row for the list; only the number and status vary between orders.
     */
    private fun order(no: String, status: String) = """{"traNo":"$no","traStatus":"$status","amount":8.55,"ruleDesc":"一年","createTime":1700000000000}"""

    /**
     * Lists orders first with an empty status filter, then on the wait-pay tab. T1 (TRADE_SUCCESS)
     * and T2 (TRADE_CLOSED) are expected as 支付成功 and 支付取消. A closed order opens the cancel detail
     * and a WAIT_BUYER_PAY order opens the wait-pay detail, each passed its number as "data".
     */
    @Test
    fun l22OrdersAreListedByStatusAndOpenTheirDetail() {
        standIn.reply("api/app/pay/transaction/page", """{"total":2,"list":[${order("T1", "TRADE_SUCCESS")},${order("T2", "TRADE_CLOSED")}]}""")
        val me = standIn.meTab()
        me.v<View>(R.id.rl_my_order).performClick()
        val orders = next(me, OrderListActivity::class.java)
        // Reads the list in the last resumed fragment, so after a tab change it follows the new
        // tab; last throws when no fragment is resumed.
        fun shown() = orders.supportFragmentManager.fragments.last { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.rv_order)
        // Counts the adapter's data rather than itemCount, so header, footer or load-more rows are
        // left out.
        fun rows() = (shown().adapter as BaseQuickAdapter<*, *>).data.size
        // The fragment list is checked first, because shown() throws when it is empty.
        waitFor { orders.supportFragmentManager.fragments.isNotEmpty() && rows() >= 2 }
        // The next pages are empty.
        standIn.reply("api/app/pay/transaction/page", "{\"total\":2,\"list\":[]}")
        assertEquals(listOf("T1", "支付成功"), texts(shown().row(0), R.id.tv_ddbh, R.id.tv_status))
        assertEquals(listOf("T2", "支付取消"), texts(shown().row(1), R.id.tv_ddbh, R.id.tv_status))
        // Each requests() entry is tab-separated, and its third field is the query; this checks
        // the first page's paging and its empty filters.
        assertEquals("pageNum=1&pageSize=20&traNo=&traStatus=&terminalType=APP&phone=&distributorId=&enableInvoicing=&startDate=&endDate=",
            standIn.requests().first { it.contains("transaction/page") }.split('\t')[2])
        tap(shown().row(1))
        assertEquals("T2", opened(orders, OrderNewDetailCancelActivity::class.java).getStringExtra("data"))

        standIn.reply("api/app/pay/transaction/page", """{"total":1,"list":[${order("T3", "WAIT_BUYER_PAY")}]}""")
        // The third tab (index 2) asks for WAIT_BUYER_PAY orders, as the next check shows.
        orders.v<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        waitFor { orders.supportFragmentManager.fragments.any { it is OrderPayWaitFragment && it.isResumed } && rows() >= 1 }
        assertTrue(standIn.requests().any { it.contains("pageNum=1&pageSize=20&traNo=&traStatus=WAIT_BUYER_PAY&") })
        assertEquals("待支付", texts(shown().row(0), R.id.tv_status)[0])
        tap(shown().row(0))
        assertEquals("T3", opened(orders, OrderNewDetailWaitPayActivity::class.java).getStringExtra("data"))
    }

    /** Runs [job] and fails if the app crashed meanwhile: an exception nothing caught on the main thread, which ends the app on a phone. */
    private fun withoutCrash(job: () -> Unit) {
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        // Only the first exception is kept; later ones do not replace it.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = crash ?: e }
        // The previous handler is restored in finally even when job throws, so later code keeps
        // the runner's handler.
        try { job() } finally { main.uncaughtExceptionHandler = before }
        // The crash is reported only after job has ended and the handler is restored, with the
        // caught exception as cause.
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    /**
     * Takes the next intent the activity started and checks that it targets the given class; the
     * intent is consumed, so a second call sees the one after it.
     */
    private fun opened(from: android.app.Activity, type: Class<*>) = shadowOf(from).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) }

    /**
     * Invoice title t1 of type 0, used by the invoice tests as the first title in a list.
     */
    private val title = """{"id":"t1","payUserId":"u1","invoiceType":0,"invoiceTitle":"张三","emailAddress":"a@b.cn"}"""

    /**
     * Adds, edits and deletes invoice titles. Rows of type 0 and 1 show as 普通发票 and 专用发票. Adding
     * with an empty title is refused by a toast; an added title is sent with an empty id and an
     * edited one with its own id; deleting asks for confirmation before sending the id.
     */
    @Test
    fun l23InvoiceTitlesAreAddedEditedAndDeleted() {
        standIn.reply("api/app/pay/transaction/queryUserApplyInvoiceMsg", """[$title,
            {"id":"t2","payUserId":"u1","invoiceType":1,"invoiceTitle":"某某公司","emailAddress":"c@d.cn","invoiceNumber":"9131"}]""")
        val me = standIn.meTab()
        me.v<View>(R.id.rl_ticket).performClick()
        val titles = next(me, TicketListActivity::class.java)
        val list = titles.v<RecyclerView>(R.id.rv_fk)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("普通发票", "张三"), texts(list.row(0), R.id.tv_type, R.id.tv_title))
        assertEquals(listOf("专用发票", "某某公司"), texts(list.row(1), R.id.tv_type, R.id.tv_title))

        titles.v<View>(R.id.tv_right_bar_1).performClick()
        val add = next(titles, TicketAddActivity::class.java)
        // No title: refused.
        add.v<View>(R.id.tv_commit).performClick()
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast())
        add.v<EditText>(R.id.et_title_name).setText("李四")
        add.v<EditText>(R.id.et_dzyx).setText("li@si.cn")
        Thread.sleep(1100)
        add.v<View>(R.id.tv_commit).performClick()
        waitFor { add.isFinishing }
        // The add body carries every field as a string, empty ones included; the type is "0"
        // because no type was chosen.
        assertEquals("""{"id":"","invoiceType":"0","invoiceNumber":"","invoiceTitle":"李四","phone":"","emailAddress":"li@si.cn","openingBank":"","bankCard":"","enterpriseAddress":""}""",
            standIn.body("api/app/pay/transaction/addOrUpdateInvoice"))

        tap(list.row(0).findViewById(R.id.iv_edit))
        val edit = next(titles, TicketEditActivity::class.java)
        assertEquals("张三", edit.v<EditText>(R.id.et_title_name).text.toString())
        edit.v<EditText>(R.id.et_title_name).setText("张三丰")
        edit.v<View>(R.id.tv_commit).performClick()
        waitFor { edit.isFinishing }
        // Only the start is checked: id t1 marks an update of the existing title, and the new name
        // follows it.
        assertTrue(standIn.body("api/app/pay/transaction/addOrUpdateInvoice")!!.startsWith("""{"id":"t1","invoiceType":"0","invoiceNumber":"","invoiceTitle":"张三丰""""))

        tap(list.row(1).findViewById(R.id.iv_del))
        // Deletion waits on the confirm dialog, and its positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "删除成功" }
        // The second row was deleted, so t2 goes in the query.
        assertEquals("id=t2", standIn.query("api/app/pay/transaction/deleteInvoiceMsg"))
    }

    /**
     * An application for bill T1 with enableInvoicing 3 and a reject message; the tests expect
     * this state to show as 驳回.
     */
    private val rejected = """{"id":"a1","payUserId":"u1","invoiceType":0,"invoiceTitle":"张三",
            "emailAddress":"a@b.cn","traNo":"T1","enableInvoicing":3,"rejectMsg":"抬头有误","applyInvoiceTime":1700000000000}"""

    /**
     * Reapplies for a rejected invoice by choosing the second of two titles; applyInvoice gets the
     * bill number and the chosen title's id as taxId.
     */
    @Test
    fun l23ARejectedInvoiceIsAppliedForAgainWithAnotherTitle() {
        standIn.asLandlord()
        standIn.reply("api/app/pay/transaction/queryApplyInvoiceMsgByTraNo", rejected)
        standIn.reply("api/app/pay/transaction/queryUserApplyInvoiceMsg", """[$title,{"id":"t2","payUserId":"u1","invoiceType":0,"invoiceTitle":"李四","emailAddress":"c@d.cn"}]""")
        // intentOf builds the intent through the screen's own open, with bill T1 and 8.55 as the
        // invoice amount shown.
        val detail = Robolectric.buildActivity(InvoiceDetailActivity::class.java, intentOf { InvoiceDetailActivity.open(it, "T1", "8.55") }).setup().get()
        waitFor { detail.v<TextView>(R.id.tv_dqzt).text.toString() == "驳回" }
        assertEquals(listOf("抬头有误", "张三", "8.55"), listOf(R.id.tv_bhyy, R.id.tv_fptt, R.id.tv_kpje).map { detail.v<TextView>(it).text.toString() })
        detail.v<View>(R.id.bt_cxsq).performClick()
        val choose = next(detail, TicketListChooseActivity::class.java)
        val list = choose.v<RecyclerView>(R.id.rv_fk)
        waitFor { list.adapter!!.itemCount == 2 }
        // The second row is checked, so t2 is the title sent.
        list.row(1).findViewById<View>(R.id.cb_check).performClick()
        choose.v<View>(R.id.bt_commit).performClick()
        waitFor { choose.isFinishing }
        assertEquals("发票申请成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("traNo=T1&taxId=t2", standIn.query("api/app/pay/transaction/applyInvoice"))
    }

    /**
     * Reapplies when the user has no title yet. The choose list starts empty, a title is added
     * from it, and the list reloads the titles when it resumes.
     */
    @Test
    fun l23ARejectedInvoiceIsAppliedForAgainWithATitleAddedFirst() {
        standIn.asLandlord()
        standIn.reply("api/app/pay/transaction/queryApplyInvoiceMsgByTraNo", rejected)
        standIn.reply("api/app/pay/transaction/queryUserApplyInvoiceMsg", "[]")
        val detail = Robolectric.buildActivity(InvoiceDetailActivity::class.java, intentOf { InvoiceDetailActivity.open(it, "T1", "8.55") }).setup().get()
        waitFor { detail.v<TextView>(R.id.tv_dqzt).text.toString() == "驳回" }
        detail.v<View>(R.id.bt_cxsq).performClick()
        val screen = Robolectric.buildActivity(TicketListChooseActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        val choose = screen.get()
        fun titles() = (choose.v<RecyclerView>(R.id.rv_fk).adapter as BaseQuickAdapter<*, *>).data
        // Waits until the empty list has been requested and its reply handled, so the later reply
        // only answers the reload.
        waitFor { standIn.sent("api/app/pay/transaction/queryUserApplyInvoiceMsg") != null }
        choose.waitForReplies(LandlordPaymentVM::class.java)
        // No title yet: one is added from the list, which hears of it without crashing and comes back with it chosen.
        withoutCrash {
            choose.v<View>(R.id.tv_right_bar_1).performClick()
            // The list is paused by hand, as it would be when the add screen covers it; resume
            // below brings it back to the front.
            screen.pause()
            val add = next(choose, TicketAddActivity::class.java)
            add.v<EditText>(R.id.et_title_name).setText("李四")
            add.v<EditText>(R.id.et_dzyx).setText("li@si.cn")
            // Set before the commit so that the list's reload on return gets the new title t2.
            standIn.reply("api/app/pay/transaction/queryUserApplyInvoiceMsg", """[{"id":"t2","payUserId":"u1","invoiceType":0,"invoiceTitle":"李四","emailAddress":"li@si.cn"}]""")
            add.v<View>(R.id.tv_commit).performClick()
            waitFor { add.isFinishing }
            // Resuming inside withoutCrash also checks whatever the list runs on its return.
            screen.resume()
        }
        // One title means the reload has replaced the empty list with the new reply.
        waitFor { titles().size == 1 }
        assertEquals("李四", texts(choose.v<RecyclerView>(R.id.rv_fk).row(0), R.id.tv_title)[0])
        choose.v<View>(R.id.bt_commit).performClick()
        waitFor { choose.isFinishing }
        assertEquals("traNo=T1&taxId=t2", standIn.query("api/app/pay/transaction/applyInvoice"))
    }

    /**
     * Opens the device tab on the landlord main screen. Community c1 is shown first and its meters
     * and gateways load; choosing c2 in the dialog requests both lists again with communityId=c2.
     * Tapping a meter opens its detail by id, and tapping a gateway opens a detail whose base-info
     * rows come from gateway/detail.
     */
    @Test
    fun l25TheDeviceTabListsMetersAndGatewaysOfTheChosenCommunity() {
        standIn.reply("api/app/community/select/community", """[{"code":"c1","name":"阳光小区"},{"code":"c2","name":"幸福小区"}]""")
        standIn.reply("api/app/electric/mater/list", """{"total":2,"list":[{"id":"m1","code":"M1","name":"1号表","onlineName":"在线","online":"1"},
            {"id":"m2","code":"M2","name":"2号表","onlineName":"离线","online":"0"}]}""")
        standIn.reply("api/app/electric/mater/count", """{"num":2,"onlineNum":1,"breakGateNum":0}""")
        standIn.reply("api/app/gateway/list", """{"total":2,"list":[{"id":"g1","code":"G1","name":"1号网关","communicationCode":"IMEI1","childNum":2,"breakGateNum":0},
            {"id":"g2","code":"G2","name":"2号网关","communicationCode":"IMEI2","childNum":0,"breakGateNum":0}]}""")
        standIn.reply("api/app/gateway/count", """{"num":2,"onlineNum":2,"faultNum":0,"breakGateNum":0}""")
        val main = standIn.landlordMain()
        main.v<View>(R.id.tv_device).performClick()
        // The gateway list is looked up with safe calls because it may not be in the view tree
        // until the tab is shown.
        waitFor { main.findViewById<RecyclerView>(R.id.rcv_gatewaylist)?.adapter?.itemCount == 2 && main.findViewById<RecyclerView>(R.id.rcv_elemeterlist).adapter!!.itemCount == 2 }
        assertEquals("阳光小区", main.v<TextView>(R.id.tv_community).text.toString())
        assertTrue(standIn.query("api/app/electric/mater/list")!!.startsWith("communityId=c1&"))
        val meters = main.v<RecyclerView>(R.id.rcv_elemeterlist)
        assertEquals(listOf("M1", "1号表"), texts(meters.row(0), R.id.tv_code_elemeter, R.id.tv_elemetername_elemeter))
        assertEquals("M2", texts(meters.row(1), R.id.tv_code_elemeter)[0])
        val gateways = main.v<RecyclerView>(R.id.rcv_gatewaylist)
        assertEquals(listOf("IMEI1", "1号网关"), texts(gateways.row(0), R.id.tv_code_gateway, R.id.tv_name_gateway))
        // Gateway 1's childNum of 2 is shown as its count.
        assertEquals("2", texts(gateways.row(0), R.id.tv_gatewaycount)[0])

        // Another community: both lists are read again for it.
        main.v<View>(R.id.tv_community).performClick()
        val communities = shownDialog().findViewById<RecyclerView>(R.id.rcv)
        // The row is found by its text, so the order of communities in the dialog does not matter.
        tap((0 until communities.adapter!!.itemCount).map { communities.row(it) }.first { texts(it, R.id.tv_item)[0] == "幸福小区" })
        // Both requests must carry c2. The replies are unchanged, so the rows stay the same.
        waitFor { standIn.query("api/app/gateway/list")?.startsWith("communityId=c2&") == true && standIn.query("api/app/electric/mater/list")!!.startsWith("communityId=c2&") }
        assertEquals("幸福小区", main.v<TextView>(R.id.tv_community).text.toString())

        // Row 0 is still m1 because the meter reply did not change; the extra is the id m1, not
        // the code M1.
        tap(meters.row(0))
        assertEquals("m1", next(main, LandlordElemeterDetailActivity::class.java).intent.getStringExtra("id"))
        standIn.reply("api/app/gateway/detail", """{"id":"g1","code":"G1","name":"1号网关","productName":"四路网关","locationAddress":"阳光小区1栋"}""")
        tap(gateways.row(0))
        val gateway = next(main, LandlordDeviceGatewayDetailActivity::class.java)
        gateway.onEnterAnimationComplete()
        // The title shows the communication code IMEI1, not the gateway name.
        assertEquals("IMEI1", gateway.v<TextView>(R.id.tv_name).text.toString())
        val info = gateway.supportFragmentManager.fragments.first { it is LandlordDeviceGatewayDetailBaseInfoFragment }.requireView()
        // Uses the base-info view itself if it is a RecyclerView, otherwise the first RecyclerView
        // under it; first() throws if there is none.
        val rows = listOf(info).flatMap { v -> (v as? RecyclerView)?.let { listOf(it) } ?: find(v) }.first()
        waitFor { texts(rows.row(0), R.id.tv_value_item)[0] == "G1" }
        // Rows 0 to 2 show the code, name and product name from the gateway/detail reply.
        assertEquals(listOf("1号网关", "四路网关"), (1..2).map { texts(rows.row(it), R.id.tv_value_item)[0] })
        assertEquals("id=g1", standIn.query("api/app/gateway/detail"))
    }

    /**
     * Collects RecyclerViews depth-first in child order. A RecyclerView is returned without
     * looking inside it, and any view that is not a group gives an empty list.
     */
    private fun find(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Installs a gateway by typing its communication code. The code goes to gateway/scan, whose
     * reply puts gateway code G9 and product 四路网关 into rows 2 and 3. Install stays disabled until
     * a name is typed, and the install request sends the scanned code G9 rather than the typed
     * IMEI9.
     */
    @Test
    fun l26TheLandlordInstallsAGatewayByItsCode() {
        standIn.asLandlord()
        standIn.reply("api/app/gateway/scan", """{"productKey":"PK","productName":"四路网关","gatewayId":null,"gatewayCode":"G9"}""")
        val screen = Robolectric.buildActivity(LandlordInstallGatewayActivity::class.java, intentOf { LandlordInstallGatewayActivity.open(it) }).setup().get()
        val form = screen.v<RecyclerView>(R.id.rcv_installgateway_two)
        type(form, 0, "IMEI9", R.id.tv_value_item)
        // The code alone, without a gateway name: install stays off.
        type(form, 1, "")
        waitFor { texts(form.row(3), R.id.tv_value_item)[0] == "四路网关" }
        assertEquals("G9", texts(form.row(2), R.id.tv_value_item)[0])
        assertEquals("code=IMEI9", standIn.query("api/app/gateway/scan"))
        assertFalse(screen.v<View>(R.id.tv_next_installgateway_two).isEnabled)
        type(form, 1, "9号网关")
        screen.v<View>(R.id.tv_next_installgateway_two).performClick()
        waitFor { standIn.sent("api/app/landlord/install/gateway") != null }
        assertEquals("code=G9&name=9号网关", standIn.body("api/app/landlord/install/gateway"))
        // Success is shown in a dialog, and its left button closes the install screen.
        waitFor { shownDialog().findViewById<TextView>(R.id.tv_title_iosdialog)?.text?.toString() == "设备添加成功" }
        shownDialog().findViewById<View>(R.id.tv_left_iosdialog).performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * Edits a meter from its detail menu, then opens two screens for which no reply is set. The
     * modify form has seven rows filled from mater/detail; name, ratio and overload are read-only,
     * so confirming sends the received values, overload 10 included. The change-meter screen shows
     * 7 and 4 rows in its two lists, and the power-plan screen shows three option labels.
     */
    @Test
    fun l27TheMeterInfoIsSavedFromItsDetailAndTheMockScreensShow() {
        standIn.asLandlord()
        standIn.reply("api/app/electric/mater/detail", """{"id":"m1","code":"M1","name":"1号表","productName":"单相表","gatewayId":"g1","gatewayName":"1号网关",
            "gatewayCode":"G1","gatewayCommunicationCode":"IMEI1","transformerRate":1.0,"productType":"child","preparePay":"N","overload":"10"}""")
        standIn.reply("api/app/electric/used", "[]")
        val detail = Robolectric.buildActivity(LandlordElemeterDetailActivity::class.java, intentOf { LandlordElemeterDetailActivity.open(it, "m1") }).setup().get()
        detail.onEnterAnimationComplete()
        waitFor { detail.v<TextView>(R.id.tv_devicenum).text.toString() == "M1" }
        detail.v<View>(R.id.tv_right_bar).performClick()
        // The menu item is found by its label in the PopDialog list, so the test does not depend
        // on its position.
        popItem((shownDialog() as PopDialog).list.indexOf("修改信息"))
        val modify = next(detail, ModifyElemeterInfoActivity::class.java)
        val form = modify.v<RecyclerView>(R.id.rcv)
        waitFor { form.adapter!!.itemCount == 7 }
        // Rows 0, 2, 3 and 4 show the code, product, gateway communication code and gateway name;
        // row 1 holds the name.
        assertEquals(listOf("M1", "单相表", "IMEI1", "1号网关"), listOf(0, 2, 3, 4).map { texts(form.row(it), R.id.tv_value_item)[0] })
        // Name, ratio and overload are shown read-only: confirming saves the meter as shown.
        assertFalse(form.row(1).findViewById<EditText>(R.id.et_value_item).isEnabled)
        modify.v<View>(R.id.tv_confirm).performClick()
        // The right button of the confirm dialog sends the update.
        shownDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { modify.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // transformerRate keeps its decimal as 1.0, and overload is the received "10".
        assertEquals("id=m1&name=1号表&gatewayId=g1&transformerRate=1.0&overload=10", standIn.body("api/app/landlord/install/meter/update"))

        val change = Robolectric.buildActivity(LandlordChangeMeterActivity::class.java, intentOf { LandlordChangeMeterActivity.open(it) }).setup().get()
        assertEquals(listOf(7, 4), listOf(R.id.rcv_replaceelemeter, R.id.rcv2_replaceelemeter).map { change.v<RecyclerView>(it).adapter!!.itemCount })
        val plan = Robolectric.buildActivity(LandlordGuaranteedPowerPlanActivity::class.java, intentOf { LandlordGuaranteedPowerPlanActivity.open(it) }).setup().get()
        assertEquals(listOf("不保电", "按天", "按度数"), texts(plan.v<RecyclerView>(R.id.recycler).row(1), R.id.one_tv, R.id.two_tv, R.id.three_tv))
    }
}
