/*
 * End-to-end tenant screens under Robolectric. Each test queues JSON replies on standIn by path,
 * opens screens as the app does, presses views as a person would, and checks the shown texts and
 * the requests standIn recorded. A screen is opened either by auto-login from the launcher intent,
 * by following a started Intent, or by building an Activity from an Intent. The top-level helpers
 * are also used by UserPayJobsTest. Replies must be queued before the screen that asks for them
 * opens, and later() must come between two clicks on one view.
 */
package com.pelralia.taldania.ui.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.SelectDialog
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
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The screen this one starts, built as the system builds it. */
fun <T : Activity> Activity.opened(cls: Class<T>): T {
    // Waits until this activity has started something, then consumes that Intent. The class check
    // fails at once if a different screen was started.
    waitFor { shadowOf(this).peekNextStartedActivity() != null }
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    // setup() takes the new screen through create, start, resume and visible, so its views are
    // laid out and its first loads have begun.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Texts of the shown text views under this view, in layout order. */
fun View.texts(): List<String> = when {
    // A hidden or gone view adds nothing, and neither does anything under it.
    visibility != View.VISIBLE -> emptyList()
    // Button and EditText are TextViews too, so they are caught here before the ViewGroup case.
    this is TextView -> listOf(text.toString())
    // Depth-first over children in index order. For a RecyclerView this covers only the rows
    // currently attached as children.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * If the id is not in this screen, findViewById gives null and the .text call throws.
 */
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
/** Presses a button a person can press: shown and enabled. */
fun View.press() = assertTrue("$this can't be pressed", isShown && isEnabled).also { performClick() }
fun Activity.click(id: Int) = findViewById<View>(id).press()
/**
 * Reads whatever toast came last in the test. An assertion after an action that shows no toast
 * would see an earlier one.
 */
fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Waits out the one-second guard against repeated clicks on one view (the app reads the real clock). */
fun later() = Thread.sleep(1010)

/** The view with this id in the last shown dialog of this type (not the loading dialog). */
inline fun <reified D : Dialog, T : View> dialogView(id: Int): T =
    ShadowDialog.getShownDialogs().filterIsInstance<D>().last { it.isShowing }.findViewById(id)

/** Row [i] of a list, scrolled into view as a person scrolls to it. */
fun RecyclerView.row(i: Int): View {
    // Scrolling may not bind the row until a later layout pass, so the holder is awaited before it
    // is read.
    scrollToPosition(i)
    waitFor { findViewHolderForAdapterPosition(i) != null }
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Types into the meter number row of a form as a person does: focus, then text. */
fun RecyclerView.type(i: Int, text: String) = row(i).findViewById<EditText>(R.id.tv_value_item).run { requestFocus(); setText(text) }

/**
 * Room r1 is a PROPERTY room and r2 a LANDLORD room. The room picker lists them in this order, and
 * the home loads r1's detail first.
 */
const val ROOMS = """{"roomInfoList":[{"id":"r1","address":"1号楼101","roomType":"PROPERTY"},{"id":"r2","address":"2号楼202","roomType":"LANDLORD"}]}"""

/** A prepaid-room detail on a post-paid meter of a property room. */
const val ROOM_R1 = """{"roomId":"r1","roomType":"PROPERTY","roomChargeType":"CHARGE","devicePaymentType":"POST_PAID",
"roomPaymentType":"PREPAID","deviceId":"d1","communicationCode":"M1","gatewayCommunicationCode":"G1","propertyCompanyId":"p1",
"deviceStatus":"normal","deviceStatusName":"正常","online":true,"whetherMaster":true,
"chargeTypeDetail":{"balance":12.5,"totalElectric":100,"charge":50,"lastMonthElectricFee":30}}"""

/** The tenant's home, opened by the launcher's auto-login. */
fun StandIn.home(): UserMainActivity {
    val app = RuntimeEnvironment.getApplication()
    // The session must exist before LoginActivity is created. opened then fails if login starts
    // anything other than UserMainActivity.
    loggedInAs("USER")
    // The launcher intent of this package, so LoginActivity is created as a home-screen tap would
    // create it.
    val login = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().get()
    return login.opened(UserMainActivity::class.java)
}

/** The home's water tab with two bound water accounts. */
fun StandIn.waterTab(): UserMainActivity {
    // An empty room list, so no room detail reply is needed for the electricity tab.
    reply("api/app/user/bill/overview", """{"roomInfoList":[]}""")
    // W001 has a read time, a reading and two price ladders. W002 has only a balance, which is how
    // the fallback read-time text gets checked.
    reply("api/app/smartWater/mobileBindinglist", """[{"userCode":"U001","userName":"张三","meterCode":"W001",
        "propertyFullName":"阳光小区水司","balance":"12.5","orgCode":"O1","recentReadTime":"2024-05-01","recentReadNum":"88.00",
        "priceInfo":{"ladder1":"0-180","price1":"3.45","ladder2":"180-260","price2":"4.83"}},
        {"userCode":"U002","userName":"张三","meterCode":"W002","propertyFullName":"月亮湾水司","balance":"3","orgCode":"O2"}]""")
    val home = home()
    // Tab index 1 is the water tab. Waiting for W001 shows that the first bound account is the one
    // displayed.
    home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
    // The safe call allows for tv_meterCode not yet being in the view tree when the tab is first
    // selected.
    waitFor { home.findViewById<TextView>(R.id.tv_meterCode)?.text == "W001" }
    return home
}

/** The application (and so the graph's HTTP client) is made in the test, after the stand-in server has started. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserHomeJobsTest {
    /**
     * JUnit builds a new test instance, and so a new standIn, for each test method.
     */
    @get:Rule
    val standIn = StandIn()

    @Test
    fun u1HomeShowsTheRoomAndSwitchesToAnother() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        // The detail for r1, the first room of ROOMS, which the home requests without any pick.
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        val home = standIn.home()
        // Waiting for the formatted balance also means the detail reply has been applied.
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        assertEquals("1号楼101", home.text(R.id.address_tv))
        assertEquals(home.getString(R.string.meter_balance), home.text(R.id.balance_txt))
        assertEquals(listOf("100.00", "50.00", "30.00"), listOf(R.id.one_tv, R.id.two_tv, R.id.three_tv).map { home.text(it) })
        assertEquals(home.getString(R.string.recharge1), home.text(R.id.pay_tv))
        // sent gives the latest recorded request for a path, or null before there is one. Here it
        // holds r1; after the switch it holds the r2 request.
        assertTrue(standIn.sent("api/app/user/bill/roomOverviewDetail")!!.contains("roomId=r1"))

        // The second room: a post-paid room with unpaid bills.
        standIn.reply("api/app/user/bill/roomOverviewDetail", """{"roomId":"r2","roomType":"LANDLORD","roomChargeType":"BILL",
            "devicePaymentType":"POST_PAID","roomPaymentType":"POST_PAID","billTypeDetail":{"fee":8.5,"thisMonthElectricUsed":20,"unpaidBillCount":2}}""")
        home.click(R.id.address_touch_tv)
        waitFor { ShadowDialog.getShownDialogs().any { it is SelectDialog && it.isShowing } }
        val rows = dialogView<SelectDialog, RecyclerView>(R.id.rcv)
        assertEquals(listOf("1号楼101", "2号楼202"), rows.texts())
        // The row's cl view is the tap target, and press checks that it is shown and enabled.
        rows.row(1).findViewById<View>(R.id.cl).press()
        waitFor { home.text(R.id.balance_tv) == "8.50" }
        assertEquals("2号楼202", home.text(R.id.address_tv))
        // For a BILL room, one_tv shows thisMonthElectricUsed 20 as 20.00, and three_tv shows
        // unpaidBillCount 2 as a whole number.
        assertEquals(listOf("20.00", "2"), listOf(R.id.one_tv, R.id.three_tv).map { home.text(it) })
        assertEquals(home.getString(R.string.pay1), home.text(R.id.pay_tv))
        assertTrue(standIn.sent("api/app/user/bill/roomOverviewDetail")!!.contains("roomId=r2"))
        // The property-fee button is not shown for the LANDLORD room r2.
        assertFalse(home.findViewById<View>(R.id.recharge_tv).isShown)

        // Back to the first room, whose meter now reports an alarm: the recharge button is back and the alarm is shown.
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1.dropLast(1) + ""","deviceAlarm":"过载告警"}""")
        // address_touch_tv was clicked before, so the one-second guard has to pass or this click
        // would not count.
        later()
        home.click(R.id.address_touch_tv)
        waitFor { ShadowDialog.getShownDialogs().any { it is SelectDialog && it.isShowing } }
        dialogView<SelectDialog, RecyclerView>(R.id.rcv).row(0).findViewById<View>(R.id.cl).press()
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        assertTrue(home.findViewById<View>(R.id.recharge_tv).isShown)
        // The alarm text's parent holds a label and the deviceAlarm text, read in layout order.
        assertEquals(listOf("告警", "过载告警"), (home.findViewById<View>(R.id.alarm_content_tv).parent as View).texts())
    }

    @Test
    fun u2BindsAMeterByItsNumberFromTheHomeForm() {
        standIn.reply("api/app/user/bill/overview", """{"roomInfoList":[]}""")
        standIn.reply("api/app/user/device/scan", """{"communityName":"阳光小区","tenant":"李四"}""")
        val home = standIn.home()
        val form = home.findViewById<RecyclerView>(R.id.recycler)
        // With no rooms, the home shows its bind form; the test waits until it is visible and row
        // 2 is bound.
        waitFor { form.visibility == View.VISIBLE && form.findViewHolderForAdapterPosition(2) != null }
        home.click(R.id.bind_tv)
        // Binding with an empty number is refused with the fill-number hint.
        assertEquals(home.getString(R.string.please_fill_eleno_hint), toast())

        form.type(0, "202400000001")
        // The IME done action on the number field starts the scan lookup. Its reply then fills the
        // community and tenant into the form.
        form.row(0).findViewById<EditText>(R.id.tv_value_item).onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { form.texts().contains("阳光小区") }
        assertTrue(form.texts().contains("李四"))
        assertTrue(standIn.sent("api/app/user/device/scan")!!.contains("electricNumber=202400000001"))
        // bind_tv was pressed before, so the guard must pass before the second press.
        later()
        home.click(R.id.bind_tv)
        waitFor { standIn.sent("api/app/user/device/bindElectricNumber") != null }
        assertTrue(standIn.sent("api/app/user/device/bindElectricNumber")!!.contains("electricNumber=202400000001"))
    }

    @Test
    fun u2BindsAnotherMeterOnItsOwnScreen() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        standIn.reply("api/app/user/device/scan", """{"communityName":"阳光小区","tenant":"李四"}""")
        val home = standIn.home()
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        // With a room loaded, bind_tv opens a separate bind screen instead of showing the inline
        // form.
        home.click(R.id.bind_tv)
        val bind = home.opened(UserInsertElectricityActivity::class.java)
        val form = bind.findViewById<RecyclerView>(R.id.recycler)
        waitFor { form.adapter!!.itemCount == 3 }
        // No number yet: nothing to confirm.
        assertFalse(bind.findViewById<View>(R.id.sure_tv).isEnabled)
        // No IME action is sent here; typing alone is followed by the scan reply filling the
        // community.
        form.type(0, "202400000002")
        waitFor { form.texts().contains("阳光小区") }
        bind.click(R.id.sure_tv)
        // Confirming sends bindElectricNumber and closes the bind screen.
        waitFor { bind.isFinishing }
        assertTrue(standIn.sent("api/app/user/device/bindElectricNumber")!!.contains("electricNumber=202400000002"))
    }

    @Test
    fun u4RoomDetailShowsTheRoomAndUnbindsIt() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        // canUnbind true, so the detail screen offers unbinding.
        standIn.reply("api/app/user/bill/roomDetailStats", roomStats(canUnbind = true))
        val home = standIn.home()
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        home.click(R.id.detail_tv)
        val detail = home.opened(UserRoomDetailActivity::class.java)
        waitFor { detail.text(R.id.address_tv) == "1号楼101" }
        // The stats request carries the current room's id and type from the home.
        assertTrue(standIn.sent("api/app/user/bill/roomDetailStats")!!.contains("roomId=r1&roomType=PROPERTY"))
        assertEquals("住户：张三 13800000000", detail.text(R.id.user_tv))
        assertEquals("100.00", detail.text(R.id.one_tv))
        // The tiles open the room's usage analysis and its balance detail.
        val opened = listOf(R.id.energy_cl, R.id.recharge_record_cl).map { detail.click(it); shadowOf(detail).nextStartedActivity }
        assertEquals(listOf(UserElectrictyAnalysisActivity::class.java.name, UserBalanceDetailActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals(listOf("r1", "r1"), opened.map { it.getStringExtra("room_id") })
        detail.click(R.id.unbind_tv)
        // The dialog's right button confirms. After it, unbindRoom is sent and the screen
        // finishes.
        dialogView<IOSDialog, TextView>(R.id.tv_right_iosdialog).performClick()
        waitFor { detail.isFinishing }
        assertTrue(standIn.sent("api/app/user/bill/unbindRoom")!!.contains("roomId=r1&roomType=PROPERTY"))
    }

    @Test
    fun u5CoTenantsAreListedAndOneIsRemoved() {
        val app = RuntimeEnvironment.getApplication()
        standIn.loggedInAs("USER")
        standIn.reply("api/app/user/bill/roomDetailStats", roomStats(canUnbind = false))
        standIn.reply("api/app/user/bill/relatedUserList", """[{"userId":"u1","name":"张三","phone":"13800000000","myself":true},
            {"userId":"u2","name":"李四","phone":"13900000000","myself":false},{"userId":"u3","name":"王五","phone":"13700000000","myself":false}]""")
        // Built straight from an Intent with the room_id and room_type extras, without passing
        // through the home.
        val detail = Robolectric.buildActivity(UserRoomDetailActivity::class.java, Intent(app, UserRoomDetailActivity::class.java)
            .putExtra("room_id", "r1").putExtra("room_type", "PROPERTY")).setup().get()
        // tenantsCount 3 from roomStats, shown with its unit.
        waitFor { detail.text(R.id.associated_users_tv) == "3人" }
        detail.click(R.id.associated_users_tv)
        val users = detail.opened(UserRelatedUserActivity::class.java)
        // form1 holds the signed-in user (myself true), and form2 holds the other tenants.
        val others = users.findViewById<RecyclerView>(R.id.form2)
        waitFor { others.texts().contains("王五") }
        assertEquals(listOf("当前用户", "张三", "13800000000"), users.findViewById<RecyclerView>(R.id.form1).texts())
        assertTrue(others.texts().containsAll(listOf("李四", "13900000000")))
        others.row(1).findViewById<View>(R.id.btn).press()
        dialogView<IOSDialog, TextView>(R.id.tv_right_iosdialog).performClick()
        waitFor { standIn.sent("api/app/user/bill/unbindRoomByTenant") != null }
        // The removal names the room and user u2.
        assertTrue(standIn.sent("api/app/user/bill/unbindRoomByTenant")!!.contains("roomId=r1&userId=u2"))
        // After the removal, the co-tenant list is requested a second time.
        waitFor { standIn.requests().count { it.contains("relatedUserList") } == 2 }
    }

    /**
     * canUnbind is put in as a bare JSON boolean. The other fields describe the same room r1 as
     * ROOM_R1.
     */
    private fun roomStats(canUnbind: Boolean) = """{"roomId":"r1","roomType":"PROPERTY","address":"1号楼101","tenant":"张三",
        "phone":"13800000000","canUnbind":$canUnbind,"tenantsCount":3,"devicePaymentType":"POST_PAID","roomPaymentType":"PREPAID",
        "chargeTypeDetail":{"totalElectric":100},"billScheme":{"billMode":"FIXED","baseFee":0.5,"serviceFee":"0.1"}}"""

    @Test
    fun u3PicksTheMeterModelOfTheNewRoom() {
        val app = RuntimeEnvironment.getApplication()
        // Signed in as a tenant with the landlord flag set.
        standIn.loggedInAs("USER", landlord = true)
        // The policy was agreed on an earlier start, so MApp let the location SDK run (here MApp starts before the session).
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        standIn.reply("api/app/product/series/list", """[{"id":"s1","code":"S1","name":"单相表","category":"direct"},
            {"id":"s2","code":"S2","name":"三相表","category":"direct"}]""")
        standIn.reply("api/app/product/list", """[{"id":"p1","identifier":"DDS-1","name":"单相预付费表","type":"direct",
            "electricMeterPrepaid":true},{"id":"p2","identifier":"DDS-2","name":"单相后付费表","type":"direct","electricMeterPrepaid":false}]""")
        // As the landlord's add-meter step opens it (InsertRoomDialogListener).
        val wizard = Robolectric.buildActivity(UserInsertRoomActivity::class.java, Intent(app, UserInsertRoomActivity::class.java)
            .putExtra("communityName", "阳光小区").putExtra("titleName", "新增房间").putExtra("deviceCode", "M9")).setup().get()
        val models = wizard.findViewById<RecyclerView>(R.id.recycler)
        waitFor { models.texts().contains("DDS-2") }
        assertEquals("新增房间", wizard.text(R.id.tv_title_bar))
        assertTrue(wizard.findViewById<View>(R.id.tab1).texts().containsAll(listOf("单相表", "三相表")))
        // Products are requested for s1, the first series in the reply.
        assertTrue(standIn.sent("api/app/product/list")!!.contains("seriesId=s1"))
        assertTrue(models.texts().containsAll(listOf("DDS-1", "单相预付费表", "单相后付费表")))
        // Picking row 1, product p2, finishes the wizard at once with RESULT_OK.
        models.row(1).findViewById<View>(R.id.item_cl).press()
        assertTrue(wizard.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).resultCode)
        // The product extra is JSON text, so matching its id field identifies the pick.
        assertTrue(shadowOf(wizard).resultIntent.getStringExtra("product")!!.contains("\"id\":\"p2\""))
    }

    @Test
    fun u15UsageAnalysisShowsTheTrendAndSwitchesPeriod() {
        standIn.reply("api/app/user/bill/overview", ROOMS)
        standIn.reply("api/app/user/bill/roomOverviewDetail", ROOM_R1)
        // day and avgElecUsed make the summary line, and the two graphs make the table, one row
        // per x value.
        standIn.reply("api/app/user/bill/deviceElectricTrending", """{"avgElecUsed":3.5,"day":30,
            "electricGraph":[{"x":"00","y":1.5},{"x":"02","y":2}],"feeGraph":[{"x":"00","y":0.9},{"x":"02","y":1.2}]}""")
        val home = standIn.home()
        waitFor { home.text(R.id.balance_tv) == "12.50" }
        home.click(R.id.energy_cl)
        val analysis = home.opened(UserElectrictyAnalysisActivity::class.java)
        waitFor { analysis.text(R.id.analysis_tv) == "统计30天，日均用电3.5度" }
        // DAY is the first granularity, and the tab at index 1 switches to MONTH.
        assertTrue(standIn.sent("api/app/user/bill/deviceElectricTrending")!!.contains("roomId=r1&roomType=PROPERTY&timeGranularity=DAY"))
        analysis.click(R.id.icon2_tv)
        val table = analysis.findViewById<RecyclerView>(R.id.recycler)
        // Per point, the table reads x, then the electricity y, then the fee y. Numbers keep their
        // JSON form, so 2 stays "2".
        waitFor { table.texts() == listOf("00", "1.5", "0.9", "02", "2", "1.2") }
        analysis.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        waitFor { standIn.sent("api/app/user/bill/deviceElectricTrending")!!.contains("timeGranularity=MONTH") }
    }

    @Test
    fun u19WaterTabShowsTheBoundAccountsAndSwitchesBetweenThem() {
        val home = standIn.waterTab()
        // Balance 12.5 gets the currency sign and two decimals, and the read time is shown after
        // its label.
        assertEquals(listOf("阳光小区水司", "张三", "U001", "¥12.50", "抄表时间：2024-05-01", "88.00"),
            listOf(R.id.tv_propertyFullName, R.id.tv_username, R.id.tv_usercode, R.id.tv_balance, R.id.tv_read_time, R.id.tv_recentReadNum).map { home.text(it) })
        home.click(R.id.tv_propertyFullName)
        val rows = dialogView<SelectDialog, RecyclerView>(R.id.rcv)
        waitFor { rows.texts() == listOf("阳光小区水司", "月亮湾水司") }
        rows.row(1).findViewById<View>(R.id.cl).press()
        // W002 has no read time, so the fallback text shows, and balance 3 becomes ¥3.00.
        assertEquals(listOf("W002", "¥3.00", "暂无读数时间"), listOf(R.id.tv_meterCode, R.id.tv_balance, R.id.tv_read_time).map { home.text(it) })
    }

    @Test
    fun u20BindsAWaterAccountByItsNumber() {
        val home = standIn.waterTab()
        home.click(R.id.tv_bind_shuibiao)
        val bind = home.opened(UserWaterBindActivity::class.java)
        bind.click(R.id.tv_bind_shuibiao)
        // Both number fields empty is refused with a toast.
        assertEquals("表号或户号不能全为空", toast())
        bind.findViewById<EditText>(R.id.et_hh).setText("U003")
        later()
        bind.click(R.id.tv_bind_shuibiao)
        waitFor { bind.isFinishing }
        assertEquals("新增水表成功！", toast())
        // Recorded requests are tab-separated, with the form body as field 2. Binding sends
        // operationType 1 and an empty meterCode.
        assertEquals("operationType=1&userCode=U003&meterCode=", standIn.sent("api/app/smartWater/mobileBind")!!.split('\t')[2])
    }

    @Test
    fun u21UnbindsTheShownWaterAccount() {
        val home = standIn.waterTab()
        home.click(R.id.tv_detail)
        val detail = home.opened(UserWaterUnBindActivity::class.java)
        assertEquals(listOf("阳光小区水司", "W001", "¥12.50"), listOf(R.id.tv_propertyFullName, R.id.tv_meterCode, R.id.tv_balance).map { detail.text(it) })
        detail.click(R.id.tv_bind_shuibiao)
        waitFor { detail.isFinishing }
        assertEquals("解绑成功！", toast())
        // Unbinding sends operationType 2 for the shown account U001.
        assertEquals("operationType=2&userCode=U001&meterCode=", standIn.sent("api/app/smartWater/mobileBind")!!.split('\t')[2])
    }

    @Test
    fun u23WaterPaymentsAndPricesAreListed() {
        standIn.reply("api/app/smartWater/mobileRecord", """{"total":2,"list":[{"payChannel":"微信","payAmount":"50","createTime":"2024-05-02 10:00",
            "priceName":"居民用水"},{"payChannel":"支付宝","payAmount":"20","createTime":"2024-05-09 11:00","priceName":"居民用水"}]}""")
        val home = standIn.waterTab()
        home.click(R.id.ll_jfjl)
        val payments = home.opened(UserWaterChargeHisListActivity::class.java)
        val rows = payments.findViewById<RecyclerView>(R.id.rv_his)
        waitFor { rows.texts().contains("¥20") }
        assertEquals(listOf("居民用水", "¥50", "2024-05-02 10:00", "微信"), rows.row(0).texts())
        // The first payment page for W001: page 0, 10 rows.
        assertTrue(standIn.requests().first { "mobileRecord" in it }.contains("operationType=1&userCode=U001&meterCode=W001&page=0&rows=10"))

        home.click(R.id.ll_sjxx)
        val prices = home.opened(UserWaterPriceActivity::class.java)
        // Nine texts: a three-cell header, then three cells for each of the two price ladders.
        waitFor { prices.findViewById<RecyclerView>(R.id.rv_water_price).texts().size == 9 }
        assertEquals(listOf("分档", "户年用水量(m³)", "到户综合水价(元/m³)", "第一档", "0-180", "3.45", "第二档", "180-260", "4.83"),
            prices.findViewById<RecyclerView>(R.id.rv_water_price).texts())
    }
}
