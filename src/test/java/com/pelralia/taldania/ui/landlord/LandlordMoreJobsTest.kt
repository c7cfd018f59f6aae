/*
 * Drives the landlord's room menu jobs and Me tab rows through real screens under Robolectric,
 * with each screen's HTTP calls answered by the StandIn rule. A test registers a reply for each
 * request path. It then builds a screen, either from the intent that screen's own open() makes or
 * from the intent the previous screen started. It acts on the views, waits for the outcome, and
 * reads what was sent to a path through query() and body(). The helpers at the foot are internal,
 * so other tests in the module can call them. asLandlord() has to run before any screen that needs
 * a session, and next() consumes the started intent it builds from.
 */
package com.pelralia.taldania.ui.landlord

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.PickActivity
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.PdfViewActivity
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.property.BindHouseHoldActivity
import com.pelralia.taldania.ui.property.PowerConservationActivity
import com.pelralia.taldania.ui.property.PropertyHistoryHouseHoldActivity
import com.pelralia.taldania.ui.property.RoomDetailActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.PbDialog
import com.pelralia.taldania.widget.PopDialog
import java.io.File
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Landlord jobs L15 to L20, L24 and L28: the room menu's tenant and power settings, records, receiving and Me rows. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // MApp (and so Retrofit) after the stand-in is up
class LandlordMoreJobsTest {
    /**
     * A fresh StandIn for each test, since JUnit makes a new instance of the class per test, so
     * replies registered in one test never answer another.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * The saved room that roomDetail() serves. Its protection plan is by day, three days, which
     * l15 expects preselected. It has no tenant or phone keys, and l16 inserts them before roomId
     * to get a bound room.
     */
    private val room = """{"roomId":"r1","roomNumber":"101","deviceId":"d1","roomPaymentType":"PREPAID","devicePaymentType":"POST_PAID",
        "overdueType":"DAY","overdueDay":"3","checkInTime":"2024-01-01"}"""

    /** The landlord's room detail as the room list opens it (type 0), loaded. */
    private fun roomDetail(room: String = this.room): RoomDetailActivity {
        // The session and the application come first, before any reply is registered or the screen
        // is built.
        standIn.asLandlord()
        // Every path the detail screen asks for while loading gets its reply before the build. The
        // purchase history, its totals and the usage list come back empty, so only the room and
        // meter replies fill the screen.
        standIn.reply("api/app/landlord/room/detail/room", room)
        standIn.reply("api/app/landlord/room/detail/electricMeter", """{"deviceCode":"M1","productType":"child","supportBreakGate":false}""")
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistory", """{"total":0,"list":[]}""")
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistoryStat", """{"totalAmount":"0","totalElectric":"0"}""")
        standIn.reply("api/app/electric/used", "[]")
        // Type 0 is how the room list opens the detail. intentOf() captures the Intent that open()
        // starts instead of launching it, and setup() takes the activity through create, start and
        // resume.
        val detail = Robolectric.buildActivity(RoomDetailActivity::class.java, intentOf { RoomDetailActivity.open(it, "r1", 0, deviceId = "d1") }).setup().get()
        // The enter animation is ended by hand before waiting on the room data.
        detail.onEnterAnimationComplete()
        // Returns only once the room detail data is present, so callers can open the menu straight
        // away.
        waitFor { detail.vm.detailVoListData.value != null }
        return detail
    }

    /**
     * Opens the title bar's pop-up menu and taps the row whose label equals item.
     */
    private fun menu(detail: RoomDetailActivity, item: String) {
        detail.findViewById<View>(R.id.tv_right_bar).performClick()
        val dialog = shownDialog() as PopDialog
        // dialog.list holds the labels in row order. A label that is not in it gives index -1, so
        // labels must match exactly.
        popItem(dialog.list.indexOf(item))
    }

    @Test
    fun l15PowerProtectionIsSetByDegreeOnceADegreeIsEntered() {
        val detail = roomDetail()
        menu(detail, "保电方案")
        val screen = next(detail, PowerConservationActivity::class.java)
        // The room's saved plan: by day, 3 days.
        assertTrue(screen.v<View>(R.id.three_tv).isSelected)
        assertEquals("3", screen.v<EditText>(R.id.edit_value).text.toString())
        // Switching to the degree plan clears the day count carried over from the saved plan, as
        // the next assertion shows.
        screen.v<View>(R.id.four_tv).performClick()
        // By degree with no degree entered: confirm stays off.
        assertEquals("", screen.v<EditText>(R.id.edit_value).text.toString())
        assertFalse(screen.v<View>(R.id.tv_confirm).isEnabled)
        // A decimal degree count is accepted and sent as typed.
        screen.v<EditText>(R.id.edit_value).setText("5.5")
        screen.v<View>(R.id.tv_confirm).performClick()
        waitFor { screen.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The degree plan sends overdueElectric with the typed value and no overdueDay.
        assertEquals("roomId=r1&overdueType=ELECTRIC&overdueElectric=5.5", standIn.body("api/app/landlord/room/update/overdueSet"))
    }

    @Test
    fun l16ATenantIsBoundByPhoneAndNameAndUnbound() {
        val detail = roomDetail()
        menu(detail, "绑定住户")
        val bind = next(detail, BindHouseHoldActivity::class.java)
        val form = bind.v<RecyclerView>(R.id.rcv_bindhousehold)
        // Registered before the phone is typed, because entering the phone triggers the
        // registration check, and its reply fills row 2.
        standIn.reply("api/app/landlord/room/checkTenantRegistered", "\"小王\"")
        // Form rows: 0 takes the phone, 1 takes the name, and 2 shows the name the server returns
        // for that phone.
        type(form, 0, "13900000000")
        // A phone but no name: bind stays off.
        assertFalse(bind.v<View>(R.id.tv_confirmbind).isEnabled)
        type(form, 1, "王五")
        // Row 2 shows the check's reply, not the typed name.
        waitFor { form.row(2).findViewById<TextView>(R.id.tv_value_item).text.toString() == "小王" }
        // The registration check sends only the phone, as a query.
        assertEquals("phone=13900000000", standIn.query("api/app/landlord/room/checkTenantRegistered"))
        bind.v<View>(R.id.tv_confirmbind).performClick()
        waitFor { bind.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        // The typed name goes out as tenantAlias; the registered name from the check is not sent.
        assertEquals("phone=13900000000&roomId=r1&tenantAlias=王五", standIn.body("api/app/landlord/room/bindTenant"))

        // The room now has the tenant: the menu unbinds after confirming, and the room is read again.
        val bound = roomDetail(room.replace("\"roomId\"", "\"tenant\":\"王五\",\"phone\":\"13900000000\",\"roomId\""))
        // Counts room reads before unbinding, including those made by both builds, so the wait
        // below passes only on a read made after the unbind.
        val reads = standIn.requests().count { it.contains("detail/room") }
        menu(bound, "解绑住户")
        // Confirms the dialog that the unbind item shows.
        shownDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
        waitFor { standIn.requests().count { it.contains("detail/room") } > reads }
        // The unbind sends the phone from the bound room's data together with the room id.
        assertEquals("phone=13900000000&roomId=r1", standIn.body("api/app/landlord/room/unbindTenant"))
    }

    @Test
    fun l17FormerTenantsOfTheRoomAreListed() {
        standIn.reply("api/app/landlord/room/historyTenant", """{"total":2,"list":[
            {"id":"h1","tenant":"王五","beginTime":"2023-01-01","endTime":"2023-12-31"},
            {"id":"h2","tenant":"赵六","beginTime":"2022-03-01","endTime":"2022-10-31"}]}""")
        val detail = roomDetail()
        menu(detail, "历史住户")
        val history = next(detail, PropertyHistoryHouseHoldActivity::class.java)
        // Ended by hand, as in roomDetail(), before waiting on the list.
        history.onEnterAnimationComplete()
        val list = history.v<RecyclerView>(R.id.rcv_historyhousehold)
        waitFor { list.adapter!!.itemCount == 2 }
        // The key is the former tenant's name. The value drops the dashes from the begin and end
        // days and joins the two with a single dash.
        assertEquals(listOf("王五", "20230101-20231231"), texts(list.row(0), R.id.tv_key_item, R.id.tv_value_item))
        assertEquals(listOf("赵六", "20220301-20221031"), texts(list.row(1), R.id.tv_key_item, R.id.tv_value_item))
        // The whole history is asked for in one page of 5000.
        assertEquals("roomId=r1&pageNum=1&pageSize=5000", standIn.query("api/app/landlord/room/historyTenant"))
    }

    @Test
    fun l18OfflineRechargesAreListedWithTheirTotalAndSearched() {
        // No room detail here: only the session is needed, and the records screen opens from its
        // own open().
        standIn.asLandlord()
        val records = """{"total":2,"list":[
            {"createTime":"2024-03-01 10:00:00","communityName":"阳光小区","roomNumber":"101","tenant":"李四","phone":"13900000001","amount":50},
            {"createTime":"2024-02-01 09:00:00","communityName":"阳光小区","roomNumber":"102","tenant":"王五","phone":"13900000002","amount":20}]}"""
        standIn.reply("api/app/landlord/bill/offlinePaymentHistory", records)
        // The total arrives as a bare number.
        standIn.reply("api/app/landlord/bill/offlinePaymentHistoryStat", "70")
        // The PREPAID passed to open() comes back as paymentType in each history query, the search
        // included.
        val screen = Robolectric.buildActivity(LandlordRechargeHistoryActivity::class.java, intentOf { LandlordRechargeHistoryActivity.open(it, "PREPAID") }).setup().get()
        val list = screen.v<RecyclerView>(R.id.recycler)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("阳光小区 101", "李四 13900000001", "50元"), texts(list.row(0), R.id.tv_location_item, R.id.tv_user_item, R.id.tv_balance_item))
        assertEquals("阳光小区 102", texts(list.row(1), R.id.tv_location_item)[0])
        // The bare 70 is shown as 70.0, so it is read as a floating-point number before it is
        // formatted.
        assertEquals("总金额：70.0元", screen.v<TextView>(R.id.total_tv).text.toString())
        // start is the first of January of some year and end is any date, so the check does not
        // depend on today. The list asks for pages of 20.
        assertTrue(standIn.query("api/app/landlord/bill/offlinePaymentHistory")!!.matches(Regex("start=\\d{4}-01-01&end=[-0-9]+&paymentType=PREPAID&pageNum=1&pageSize=20")))

        // The title bar's right button opens the search screen.
        screen.v<View>(R.id.tv_right_bar).performClick()
        val search = next(screen, LandlordRechargeHistoryQueryActivity::class.java)
        // Builds a one-record reply from records. total 2 becomes 1. substringBefore(",\n") then
        // cuts right after the first record's closing brace, since the break after the opening
        // bracket has no comma before it. Finally "]}" closes the list again.
        standIn.reply("api/app/landlord/bill/offlinePaymentHistory", records.replace("\"total\":2", "\"total\":1").substringBefore(",\n") + "]}")
        // Typing alone sends nothing; the search runs on the keyboard's search action.
        search.findViewById<EditText>(R.id.et_search).apply { setText("李四") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.v<RecyclerView>(R.id.rcv)
        waitFor { found.adapter!!.itemCount == 1 }
        assertEquals("李四 13900000001", texts(found.row(0), R.id.tv_user_item)[0])
        // The search adds searchContent after paymentType and asks for one page of 5000.
        assertTrue(standIn.query("api/app/landlord/bill/offlinePaymentHistory")!!.endsWith("paymentType=PREPAID&searchContent=李四&pageNum=1&pageSize=5000"))
    }

    @Test
    fun l19APayeeQrcodeIsUploadedAndChosenAsTheWayToBePaid() {
        // The stored method is union pay with union supported; the wait below passes once
        // select_iv reflects it.
        standIn.reply("api/app/user/payment/method", """{"paymentMethod":"UNION_PAY","supportUnion":true}""")
        val me = standIn.meTab()
        me.v<View>(R.id.payment_qrcode_rl).performClick()
        val screen = next(me, LandlordUploadQrcodeActivity::class.java)
        waitFor { screen.v<View>(R.id.select_iv).isSelected }
        // Tapping the QR code area switches to that option and shows the upload block.
        screen.v<View>(R.id.space_qrcode).performClick()
        // The QR code option without an uploaded code: save stays off.
        assertEquals(View.VISIBLE, screen.v<View>(R.id.cl_receiveqrcode).visibility)
        assertFalse(screen.v<View>(R.id.btn_commit).isEnabled)
        screen.v<View>(R.id.qrcode_iv).performClick()
        // The image comes from PickActivity, started for a result. Its intent is reused below to
        // deliver that result.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PickActivity::class.java.name, pick.intent.component!!.className)
        // The picker hands back the chosen image.
        val image = File(screen.cacheDir, "qr.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Queued before the result arrives, because receiving the picked image uploads it at once.
        // Save turns on only after the upload reply.
        standIn.reply("api/app/user/payee/code", "\"f9\"")
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(image.path, "qr.jpg"))))
        waitFor { screen.v<View>(R.id.btn_commit).isEnabled }
        // The upload is multipart, with the image under the field name file.
        assertEquals("multipart:file=qr.jpg", standIn.body("api/app/user/payee/code"))
        screen.v<View>(R.id.btn_commit).performClick()
        waitFor { screen.isFinishing }
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
        // Saving with the QR code option chosen sends ALIPAY_WECHAT.
        assertEquals("paymentMethod=ALIPAY_WECHAT", standIn.body("api/app/user/update/payment/method"))
    }

    @Test
    fun l20TheUnionStoreIsSignedOrAppliedForOnItsPages() {
        // A store in the signing state with id u1. The sign reply's text is what the dialog later
        // shows.
        standIn.reply("api/app/union/detail/user", """{"state":"signing","id":"u1"}""")
        standIn.reply("api/app/union/agreement/sign", "\"签约短信已发送\"")
        val me = standIn.meTab()
        me.v<View>(R.id.payment_storeconfig_rl).performClick()
        val screen = next(me, UnionBusinessConfigActivity::class.java)
        // The hint and the button text follow the state in the detail reply.
        waitFor { screen.v<TextView>(R.id.tv_hint).text.toString() == "已审核，等待签约" }
        assertEquals("去签约", screen.v<TextView>(R.id.btn_commit).text.toString())
        screen.v<View>(R.id.btn_commit).performClick()
        val sign = shownDialog()
        waitFor { sign.findViewById<TextView>(R.id.tv_content_iosdialog).text.toString() == "签约短信已发送" }
        // The sign request passes the detail's id as unionInfoId.
        assertEquals("unionInfoId=u1", standIn.query("api/app/union/agreement/sign"))
        sign.dismiss()
        screen.v<View>(R.id.tv_wd1).performClick()
        val pdf = shadowOf(screen).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, pdf.component!!.className)
        // The agreement link opens PdfViewActivity with the file name appended to the StandIn
        // server url.
        assertEquals(standIn.url + "appxiaowei.pdf", pdf.getStringExtra("url"))

        // Not yet a union store: the button opens the application page with the session.
        standIn.reply("api/app/union/detail/user", """{"state":"fill_info"}""")
        // Built from a plain Intent rather than from the me screen's started queue.
        val apply = Robolectric.buildActivity(UnionBusinessConfigActivity::class.java, Intent(me, UnionBusinessConfigActivity::class.java)).setup().get()
        waitFor { apply.v<TextView>(R.id.btn_commit).text.toString() == "申请联合商户" }
        apply.v<View>(R.id.btn_commit).performClick()
        val web = next(apply, UnionWebActivity::class.java)
        // The page url carries clientType and the session token. id and bankAcctNo are left empty,
        // as the fill_info reply holds neither.
        assertEquals(standIn.url + "wap.html#/union/apply?clientType=app&token=tk-LANDLORD&id=&bankAcctNo=",
            shadowOf(web.v<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun l24AddressesAreListedAndANewOneOpens() {
        val me = standIn.meTab()
        me.v<View>(R.id.rl_address).performClick()
        val list = next(me, AddressListActivity::class.java)
        assertEquals(7, list.v<RecyclerView>(R.id.rv_fk).adapter!!.itemCount)
        // The right title button opens the add screen, which is recognised by its title.
        list.v<View>(R.id.tv_right_bar_1).performClick()
        assertEquals("新增地址", next(list, AddressAddActivity::class.java).v<TextView>(R.id.tv_title_bar).text.toString())
    }

    @Test
    fun l28BindingWechatNoticesNeedsTheWechatApp() {
        val me = standIn.meTab()
        // The served WeChat SDK finds no WeChat app here, so the mini program does not open.
        me.v<View>(R.id.rv_bind_wx).performClick()
        // Nothing was started, and the Me tab stays open.
        assertNull(shadowOf(me).nextStartedActivity)
        assertFalse(me.isFinishing)
    }
}

/** A landlord's session, in the app (created now, after the stand-in is up). */
internal fun StandIn.asLandlord() {
    // getApplication() creates the application here under LazyApplication. It has to exist before
    // loggedInAs() stores the session in it.
    val app = RuntimeEnvironment.getApplication()
    loggedInAs("LANDLORD")
    // What MApp does on a start with the policy agreed before.
    AMapLocationClient.updatePrivacyShow(app, true, true)
    AMapLocationClient.updatePrivacyAgree(app, true)
}

/** The launcher with a landlord's session: auto-login opens the landlord main screen. */
internal fun StandIn.landlordMain(): LandlordMainActivity {
    // Session first, then the reply for the home overview that the landlord main screen requests.
    asLandlord()
    reply("api/app/landlord/bill/overview", """{"thisMonthElectricFee":"123.5","overdueFee":"20","userCount":3,"electricMeterCount":4}""")
    val app = RuntimeEnvironment.getApplication()
    // Starts from the package's launch intent, so LoginActivity runs as on a real start and
    // auto-logs in with the stored session.
    val login = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    // LoginActivity finishes once it has started the main screen; next() then takes that started
    // intent.
    waitFor { login.isFinishing }
    return next(login, LandlordMainActivity::class.java)
}

/** The landlord's Me tab. */
internal fun StandIn.meTab(): LandlordMainActivity = landlordMain().also { main ->
    main.v<View>(R.id.tv_me).performClick()
    // Waits until the Me tab's rl_setting row is in the window, so callers can find the tab's
    // rows.
    waitFor { main.findViewById<View>(R.id.rl_setting) != null }
}

/** The Intent a screen's own open() makes. */
internal fun intentOf(open: (Context) -> Unit): Intent {
    // open() runs against a ContextWrapper whose startActivity keeps the intent instead of
    // launching it. If open() starts nothing, intent!! throws; if it starts twice, the last intent
    // wins.
    var intent: Intent? = null
    open(object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun startActivity(i: Intent) { intent = i }
    })
    return intent!!
}

/** The screen [from] started, built from the intent it gave. */
internal fun <T : Activity> next(from: Activity, type: Class<T>): T {
    // nextStartedActivity removes the intent from the shadow's queue, so each started screen is
    // taken only once. The !! fails the test when nothing was started.
    val intent = shadowOf(from).nextStartedActivity!!
    // A different screen fails here, before anything is built.
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * findViewById with a non-null assertion, so it throws when the id is not among the activity's
 * views.
 */
internal fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

/**
 * sent() gives a request as tab-separated fields. The third field is the query string (read here)
 * and the fourth is the body (read by body()). Both helpers give null when nothing was sent to
 * path.
 */
internal fun StandIn.query(path: String) = sent(path)?.split('\t')?.get(2)

internal fun StandIn.body(path: String) = sent(path)?.split('\t')?.get(3)

/** Types into the input of form row [pos] as a person does: the field takes the focus first. */
internal fun type(form: RecyclerView, pos: Int, text: String, id: Int = R.id.et_value_item) {
    val field = form.row(pos).findViewById<EditText>(id)
    field.requestFocus()
    field.setText(text)
    // Runs the main looper's pending work, so text listeners and any request they post have
    // started before the caller checks.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Taps row pos of the list in the dialog currently shown.
 */
internal fun popItem(pos: Int) = tap(shownDialog().findViewById<RecyclerView>(R.id.recycler).row(pos))
