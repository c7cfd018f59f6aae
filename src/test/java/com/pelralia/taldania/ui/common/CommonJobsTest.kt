/*
 * Runs the shared jobs of several roles through real screens under Robolectric, with a lazily made
 * application and StandIn answering each API path. Helpers build activities from the Intent their
 * parent started, idle the main looper after each tap, and find rows, dialogs and texts. Each test
 * sets its session and replies first, opens a screen, and then checks the screen and StandIn's
 * record of requests. The tall-screen qualifier matters because rows() reads only attached
 * children.
 */
package com.pelralia.taldania.ui.common

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.ui.AllUseMainActivity
import com.pelralia.taldania.ui.engineer.EngineerClearActivity
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailActivity
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment
import com.pelralia.taldania.ui.engineer.EngineerMainActivity
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.property.RoomDetailActivity
import com.pelralia.taldania.ui.user.UserAboutMeActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.ui.user.UserMessageListFragment
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.SelectDialog
import java.io.File
import java.util.Calendar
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Common jobs (profile, role switch, help, messages, update, scan, devices) through the screens that open them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // MApp (and so Retrofit) after the stand-in is up
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: lists under filter bars show all their rows
class CommonJobsTest {
    @get:Rule
    val standIn = StandIn()
    /**
     * A getter rather than a stored value, so the lazy application is made only when first read.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() leaves onEnterAnimationComplete uncalled. It is called here, and pending main-looper
     * work is run, before the screen is returned.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().apply { onEnterAnimationComplete(); idle() }

    /** Opens the screen the given one started last, with the Intent it gave. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Consumes the started Intent, so a second follow() from the same screen reads the next
        // one.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows a list shows. */
    private fun RecyclerView.rows(): List<View> {
        idle()
        // Only children attached to the RecyclerView, meaning the rows laid out on screen, not the
        // adapter's full count.
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Taps the row or button that shows this text. */
    private fun View.tap(text: String) {
        // Depth-first: the first TextView whose text matches exactly, searching children in order.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(this) ?: throw AssertionError("no \"$text\" shown")
        // Climbs from the text to the nearest ancestor with a click listener, since rows often
        // handle taps on a parent layout.
        while (!v!!.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    private fun Dialog.tap(text: String) = window!!.decorView.tap(text)

    private fun lastDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The dialog that the tap on this view opens (after the server answered). */
    private fun View.dialog(): Dialog {
        val shown = ShadowDialog.getShownDialogs().size
        performClick()
        // The latest dialog must be a SelectDialog, because a loading dialog may appear first
        // while the request runs.
        waitFor { ShadowDialog.getShownDialogs().size > shown && lastDialog() is SelectDialog } // not the loading one
        return lastDialog()
    }

    private fun sent(path: String) = standIn.sent(path) ?: throw AssertionError("$path not sent")

    /** The session a login as this user type leaves (MApp, and so Hawk, made first). */
    private fun session(role: String, landlord: Boolean = false) = app.let { standIn.loggedInAs(role, landlord) }

    /** The user's Me tab. */
    private fun userMe(landlord: Boolean = false): UserMainActivity {
        session("USER", landlord)
        // Opens the user's main screen and switches to its Me tab.
        return open(UserMainActivity::class.java).apply { click(R.id.tv_me) }
    }

    @Test
    fun c1_editNicknameAndAvatar() {
        val main = userMe()
        main.click(R.id.iv_head_fg_me)
        val info = follow(main, UserInfoActivity::class.java)
        assertEquals("张三", info.text(R.id.nickname_tv))
        info.click(R.id.nickname_tv)
        val nick = follow(info, ChangeNickNameActivity::class.java)
        val name = nick.findViewById<EditText>(R.id.et_value)
        assertEquals("张三", name.text.toString())
        name.setText("")
        // An empty nickname keeps the confirm button disabled.
        assertFalse(nick.findViewById<View>(R.id.tv_confirmbind).isEnabled)
        name.setText("李四")
        nick.click(R.id.tv_confirmbind)
        waitFor { nick.isFinishing }
        assertTrue(sent("api/app/user/change/user/info").contains("name=李四"))
        assertEquals("李四", info.text(R.id.nickname_tv))
        // The new name shows both on the info screen and on the Me tab that opened it.
        assertEquals("李四", main.text(R.id.tv_num_fg_me))

        // Granted up front, so the album choice opens the picker without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        info.click(R.id.avatar_iv)
        lastDialog().click(R.id.tv_from_album_dialog_takepicture)
        val picker = shadowOf(info).nextStartedActivityForResult
        val png = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Returns the picker's result under the key keyOfEasyPhotosResult, holding one Photo for
        // the 3-byte file.
        shadowOf(info).receiveResult(
            picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(png.path, "me.png")))
        )
        // The avatar id is stored in the Hawk user_detail once the upload and the profile change
        // have both finished.
        waitFor { Hawk.get<UserDetailPo>("user_detail").avatar != null }
        val id = Hawk.get<UserDetailPo>("user_detail").avatar!!
        assertTrue(sent("api/file/upload").contains("file=me.png"))
        assertTrue(sent("api/app/user/change/user/info").contains("avatar=$id"))
        // The uploaded file is kept under StandIn's data folder by its id, with 3 bytes, as
        // written.
        assertEquals(3, File(standIn.data, "files/$id").length())
    }

    @Test
    fun c2_tenantSwitchesToLandlord() {
        val main = userMe(landlord = true)
        main.click(R.id.switch_tv)
        // Confirms the switch in the dialog's right button.
        lastDialog().click(R.id.tv_right_iosdialog)
        waitFor { main.isFinishing }
        sent("api/app/user/change/role")
        // After the role change, the Me screen closes and starts the landlord's main screen.
        assertEquals(LandlordMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun c3_helpCategoriesQuestionsAndAnswer() {
        standIn.reply("api/app/user/question/catalogList", """[{"id":"c1","name":"缴费","sortNum":1},{"id":"c2","name":"设备","sortNum":2}]""")
        standIn.reply("api/app/user/question/list", """[{"id":"q1","question":"如何充值"},{"id":"q2","question":"电表离线怎么办"}]""")
        standIn.reply("api/app/user/question/detail", """{"id":"q2","question":"电表离线怎么办","answer":"<p>检查网关</p>"}""")
        val main = userMe()
        main.click(R.id.rl_help)
        val help = follow(main, HelpActivity::class.java)
        // Tabs come from the catalog reply: two categories, two tabs.
        waitFor { help.findViewById<TabLayout>(R.id.tab_help).tabCount == 2 }
        val tabs = help.findViewById<TabLayout>(R.id.tab_help)
        assertEquals(listOf("缴费", "设备"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // The page fragment for category c1 is found by its categoryId.
        val list = help.supportFragmentManager.fragments.filterIsInstance<HelpListFragment>().first { it.categoryId == "c1" }
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.rows().size == 2 }
        // The question list for c1 was asked for with the catalog id and terminal type.
        assertTrue(standIn.requests().any { it.contains("question/list\tquestionCatalogId=c1&terminalType=APP") })
        // The second row, q2, opens its detail screen.
        recycler.rows()[1].findViewById<View>(R.id.item_rl).performClick()
        val detail = follow(help, HelpDetailActivity::class.java)
        waitFor { detail.text(R.id.question_tv) == "电表离线怎么办" }
        assertTrue(sent("api/app/user/question/detail").contains("id=q2"))

        // Made again by the system (a turn), each page keeps its category.
        val shown = Robolectric.buildActivity(HelpActivity::class.java).setup()
        waitFor { shown.get().findViewById<TabLayout>(R.id.tab_help).tabCount == 2 }
        val turned = shown.recreate().get()
        // After recreate, the restored pages keep categories c1 and c2 in tab order.
        assertEquals(listOf("c1", "c2"), turned.supportFragmentManager.fragments.filterIsInstance<HelpListFragment>().map { it.categoryId })
    }

    @Test
    fun c4_searchHelpOpensTheSearchScreen() {
        session("USER")
        val help = open(HelpActivity::class.java)
        help.click(R.id.tv_search_help)
        val search = follow(help, SearchActivity::class.java)
        // The screen has a title bar only: the code gives it no field and sends nothing.
        assertEquals("", search.text(R.id.tv_title_bar))
        // sent() is null when a path was never requested.
        assertEquals(null, standIn.sent("api/app/user/question/list"))
        search.click(R.id.iv_back_bar)
        assertTrue(search.isFinishing)
    }

    @Test
    fun c5_messagesListThenDetail() {
        standIn.reply(
            "api/app/message/page",
            """[{"id":"m1","title":"缴费通知","content":"请缴费","pushTime":"2024-01-02 08:00:00","type":"pay"},
               {"id":"m2","title":"欠费提醒","content":"余额不足","pushTime":"2024-01-03 09:00:00","type":"alarm"}]"""
        )
        standIn.reply("api/app/message/detail", """{"id":"m2","title":"欠费提醒","content":"余额不足，请及时充值","pushTime":"2024-01-03 09:00:00","type":"alarm"}""")
        val main = userMe()
        main.click(R.id.tv_message)
        // The message lists sit inside the message tab's child fragment manager. The list with
        // type null is the unfiltered one.
        val all = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserMessageListFragment>().first { it.type == null }
        val recycler = all.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.rows().size == 2 }
        assertEquals("欠费提醒", recycler.rows()[1].findViewById<TextView>(R.id.title_tv).text.toString())
        recycler.rows()[1].findViewById<View>(R.id.item_cl).performClick()
        val detail = follow(main, MessageDetailActivity::class.java)
        waitFor { detail.text(R.id.content_tv) == "余额不足，请及时充值" }
        assertEquals("欠费提醒", detail.text(R.id.message_title))
        assertTrue(sent("api/app/message/detail").contains("id=m2"))

        // Made again by the system (a turn), the tabs keep their message types.
        val turned = Robolectric.buildActivity(UserMainActivity::class.java).setup().apply { get().click(R.id.tv_message) }.recreate().get()
        // Rebuilt after recreate, the tabs keep their types: null first, then pay.
        assertEquals(listOf(null, MessageType.pay), turned.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserMessageListFragment>().map { it.type })
    }

    @Test
    fun c6_aboutChecksForAnUpdate() {
        standIn.reply("api/app/version/query", """{"version":89,"file":"x.apk","name":"1.2.5"}""")
        val main = userMe()
        main.click(R.id.rl_version)
        val about = follow(main, UserAboutMeActivity::class.java)
        // The About screen shows the app's version name with this label.
        assertEquals("Version：1.2.5", about.text(R.id.rl_version_txt))
        about.click(R.id.ll_version)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The update check sends app=android.
        assertTrue(sent("api/app/version/query").contains("app=android"))
        val dialog = lastDialog()
        // With this reply the check ends in a dialog saying the app is up to date, not in a
        // download.
        assertEquals("已是最新版本", dialog.findViewById<TextView>(R.id.tv_content_iosdialog).text.toString())
    }

    @Test
    fun c9_meterDetailSwitchOffThenDelete() {
        session("LANDLORD")
        standIn.reply(
            "api/app/electric/mater/detail",
            """{"id":"e1","code":"M001","onlineName":"在线","online":"Y","meterState":"normal","meterStateName":"合闸",
               "roomName":"101","supportBreakGate":true,"gatewayCommunicationCode":"C01","surplusMoney":"12.5"}"""
        )
        standIn.reply("api/app/break/gate", "true")
        standIn.reply("api/app/electric/used", "[]")
        val detail = open(
            LandlordElemeterDetailActivity::class.java,
            Intent(app, LandlordElemeterDetailActivity::class.java).putExtra("id", "e1")
        )
        // Waits for the detail reply to fill the meter code.
        waitFor { detail.text(R.id.tv_devicenum) == "M001" }
        assertEquals("101", detail.text(R.id.tv_room_value))
        assertEquals("合闸", detail.text(R.id.tv_switchflag))
        assertTrue(sent("api/app/electric/mater/detail").contains("id=e1"))

        // The title bar's right button opens the action menu. tap() picks an entry by its text.
        detail.click(R.id.tv_right_bar)
        lastDialog().tap("拉闸")
        // The switch-off asks for a password in a second dialog.
        lastDialog().findViewById<EditText>(R.id.et).setText("pw123")
        lastDialog().click(R.id.tv_right_iosdialog)
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // The command carries the device id, open=true and the password typed.
        assertTrue(sent("api/app/break/gate").contains("deviceId=e1&open=true&password=pw123"))

        detail.click(R.id.tv_right_bar)
        lastDialog().tap("删除电表")
        lastDialog().click(R.id.tv_right_iosdialog)
        waitFor { detail.isFinishing }
        // The delete request names the meter, and the detail screen closes.
        assertTrue(sent("api/app/landlord/install/meter/del").contains("e1"))
    }

    /** The engineer's device tab: meters first, gateways second; the first community is chosen. */
    private fun engineerDevices(): Activity {
        session("ENGINEER")
        standIn.reply("api/app/community/select/community", """[{"code":"cm1","name":"阳光小区"},{"code":"cm2","name":"幸福小区"}]""")
        return open(EngineerMainActivity::class.java).apply { click(R.id.tv_device) }
    }

    /**
     * Searches the child fragments of each top-level fragment and returns the first of type T.
     */
    private inline fun <reified T : Fragment> Activity.child(): T =
        (this as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().first()

    @Test
    fun c10_gatewayListFilterDetailAndSync() {
        standIn.reply(
            "api/app/gateway/list",
            """{"total":2,"list":[{"id":"g1","code":"GW01","name":"1号网关","onlineName":"在线","online":"Y","breakGateNum":0,"communicationCode":"C01"},
               {"id":"g2","code":"GW02","name":"2号网关","onlineName":"离线","online":"N","breakGateNum":0,"communicationCode":"C02"}]}"""
        )
        standIn.reply("api/app/gateway/count", """{"num":2,"onlineNum":1,"faultNum":0,"breakGateNum":0}""")
        standIn.reply("api/app/device/online/select", """[{"code":"Y","name":"在线"},{"code":"N","name":"离线"}]""")
        standIn.reply("api/app/gateway/detail", """{"id":"g2","code":"GW02","name":"2号网关","onlineName":"离线","online":"N","productName":"DTU-1"}""")
        standIn.reply("api/app/gateway/sync", "true")
        standIn.reply("api/app/electric/mater/list", """{"total":0,"list":[]}""")
        standIn.reply("api/app/electric/mater/count", """{"num":0,"onlineNum":0,"faultNum":0,"breakGateNum":0}""")
        val main = engineerDevices()
        val list = main.child<EngineerDeviceGatewayListFragment>().requireView()
        val recycler = list.findViewById<RecyclerView>(R.id.rcv_gatewaylist)
        waitFor { recycler.rows().size == 2 }
        assertTrue(sent("api/app/gateway/list").contains("communityId=cm1"))
        // The online count comes from the count reply: onlineNum 1.
        waitFor { list.findViewById<TextView>(R.id.tv_online_gatewaylist).text.toString() == "1" }

        // Picking "离线" in the online filter reloads the list with onlineState=N.
        list.findViewById<View>(R.id.ll_isonline_gatewaylist).dialog().tap("离线")
        waitFor { sent("api/app/gateway/list").contains("onlineState=N") }

        list.tap("2号网关")
        val detail = follow(main, EngineerDeviceGatewayDetailActivity::class.java)
        // The detail's name field shows the communication code C02, not the gateway name.
        assertEquals("C02", detail.text(R.id.tv_name))
        waitFor { detail.text(R.id.tv_status) == "离线" }
        assertTrue(sent("api/app/gateway/detail").contains("id=g2"))
        (detail as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<EngineerDeviceGatewayDetailBaseInfoFragment>().first()
            .requireView().findViewById<View>(R.id.tv_sync).performClick()
        // Runs the click's posted work, so the password dialog is shown.
        idle()
        lastDialog().findViewById<EditText>(R.id.et).setText("pw123")
        lastDialog().click(R.id.tv_right_iosdialog)
        // Success is shown as a toast with the sync_send_success string.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_send_success) }
        assertTrue(sent("api/app/gateway/sync").contains("password=pw123"))
    }

    @Test
    fun c11_meterListByAreaAndBuilding() {
        standIn.reply(
            "api/app/electric/mater/list",
            """{"total":2,"list":[{"id":"e1","code":"M001","name":"101电表","onlineName":"在线","online":"Y","stateName":"合闸"},
               {"id":"e2","code":"M002","name":"102电表","onlineName":"离线","online":"N","stateName":"拉闸"}]}"""
        )
        standIn.reply("api/app/electric/mater/count", """{"num":2,"onlineNum":1,"faultNum":0,"breakGateNum":1}""")
        standIn.reply("api/app/community/select/area", """[{"code":"a1","name":"A区"},{"code":"a2","name":"B区"}]""")
        standIn.reply("api/app/community/select/building", """[{"code":"b1","name":"1栋"},{"code":"b2","name":"2栋"}]""")
        val main = engineerDevices()
        val list = main.child<EngineerDeviceElemeterListFragment>().requireView()
        val recycler = list.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        waitFor { recycler.rows().size == 2 }
        waitFor { list.findViewById<TextView>(R.id.tv_elemetercount).text.toString() == "2" }
        // The building filter is hidden until an area is chosen.
        assertEquals(View.GONE, list.findViewById<View>(R.id.ll_building_elemeter).visibility)

        list.findViewById<View>(R.id.ll_area_elemeter).dialog().tap("B区")
        // Choosing area B reloads meters with communityRegionId=a2 and reveals the building
        // filter.
        waitFor { sent("api/app/electric/mater/list").contains("communityRegionId=a2") }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.ll_building_elemeter).visibility)
        // The area list was asked for within community cm1.
        assertTrue(sent("api/app/community/select/area").contains("communityId=cm1"))

        list.findViewById<View>(R.id.ll_building_elemeter).dialog().tap("1栋")
        // The building list was asked for within the chosen area, a2.
        assertTrue(sent("api/app/community/select/building").contains("a2"))
        waitFor { sent("api/app/electric/mater/list").contains("buildingId=b1") }
        list.tap("102电表")
        val next = shadowOf(main).nextStartedActivity
        // Tapping a meter starts its detail, passing the meter id as the extra "id".
        assertEquals("e2", next.getStringExtra("id"))
    }

    @Test
    fun c7_versionNoticesAreShownThenMarkedRead() {
        session("LANDLORD")
        // A null version, so the update check shows nothing and the notices dialog is the latest.
        standIn.reply("api/app/version/query", """{"version":null}""")
        standIn.reply(
            "api/app/user/version/msg/page",
            """{"flag":true,"list":[{"id":"3","version":"1.2.5","content":"新增水表"},{"id":"7","version":"1.2.6","content":"修复缴费"}]}"""
        )
        // NoticesScreen adds nothing, so only the base screen's version check and notices run.
        open(NoticesScreen::class.java)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rows = lastDialog().findViewById<RecyclerView>(R.id.rcv_info).rows()
        assertEquals(listOf("新增水表", "修复缴费"), rows.map { it.findViewById<TextView>(R.id.tv_content).text.toString() })
        lastDialog().click(R.id.bt_ok)
        waitFor { standIn.sent("api/app/user/version/msg/delRead") != null }
        // The notice ids are sent comma-joined in list order: 3,7.
        assertTrue(sent("api/app/user/version/msg/delRead").contains("msgIdList=3,7"))
    }

    @Test
    fun c7b_emptyVersionNoticesAreAcknowledgedWithOk() {
        session("LANDLORD")
        standIn.reply("api/app/version/query", """{"version":null}""")
        standIn.reply("api/app/user/version/msg/page", """{"flag":true,"list":[]}""")
        open(NoticesScreen::class.java)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, lastDialog().findViewById<RecyclerView>(R.id.rcv_info).rows().size)
        lastDialog().click(R.id.bt_ok) // there is no id to cut a trailing comma from
        // OK still sends delRead with an empty list.
        waitFor { standIn.sent("api/app/user/version/msg/delRead") != null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded pixel by pixel
    fun c8_scanAQrCodeFromAPicture() {
        session("ENGINEER")
        standIn.reply("api/app/electric/scan", """{"code":"M001234","roomName":"101"}""")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // The clear form's first row has a scan icon that starts the scanner for a result.
        val clear = open(EngineerClearActivity::class.java)
        val form = clear.findViewById<RecyclerView>(R.id.rcv)
        form.rows()[0].findViewById<View>(R.id.iv_icon_item).performClick()
        val scanIntent = shadowOf(clear).nextStartedActivityForResult.intent
        assertEquals(TaldaniaQrcodeScanActivity::class.java.name, scanIntent.component!!.className)
        val scan = open(TaldaniaQrcodeScanActivity::class.java, scanIntent)
        // The scanner's title comes from the form that opened it.
        assertEquals("复位清零", scan.text(R.id.tv_title_bar))

        // The title bar's right button opens a picture picker.
        scan.click(R.id.tv_right_bar)
        val picker = shadowOf(scan).nextStartedActivityForResult.intent
        val bits = QRCodeWriter().encode("M001234", BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Each true bit of the matrix becomes a black pixel, and the rest are white.
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        val png = File(app.cacheDir, "code.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Returns the PNG to the scanner under keyOfEasyPhotosResult.
        shadowOf(scan).receiveResult(
            picker, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(png.path, "code.png")))
        )
        waitFor { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // The scanner's result is handed back to the form by hand, as its activity result.
        shadowOf(clear).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).resultIntent)
        waitFor { standIn.sent("api/app/electric/scan") != null }
        assertTrue(sent("api/app/electric/scan").contains("code=M001234"))
        // After the scan lookup, the form's first row shows the code.
        assertEquals("M001234", form.rows()[0].findViewById<TextView>(R.id.tv_value_item).text.toString())
    }

    @Test
    fun c12_roomTransactionsByYear() {
        session("LANDLORD")
        standIn.reply("api/app/landlord/room/detail/room", """{"roomId":"r1","roomNumber":"101","deviceId":"e1","roomPaymentType":"PREPAID","devicePaymentType":"PREPAID"}""")
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistoryStat", """{"totalAmount":"300","totalElectric":"250"}""")
        standIn.reply(
            "api/app/landlord/bill/roomBuyElectricHistory",
            """{"total":2,"list":[{"id":"t1","createTime":"2024-03-01 10:00:00","amount":"100","electric":"80","payMethodName":"微信"},
               {"id":"t2","createTime":"2024-04-01 10:00:00","amount":"200","electric":"170","payMethodName":"支付宝"}]}"""
        )
        // Opens room r1, payment type 0, with meter e1.
        val room = open(
            RoomDetailActivity::class.java,
            Intent(app, RoomDetailActivity::class.java)
                .putExtra("id", "r1").putExtra("type", 0).putExtra("deviceId", "e1")
        )
        val tab = (room as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<TransactionInfoFragment>().first().requireView()
        val recycler = tab.findViewById<RecyclerView>(R.id.rcv)
        waitFor { recycler.rows().size == 2 }
        waitFor { tab.findViewById<TextView>(R.id.total_money_tv).text.contains("300") }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The history is first asked for by room and the current year.
        assertTrue(sent("api/app/landlord/bill/roomBuyElectricHistory").contains("roomId=r1&year=$year"))

        tab.findViewById<View>(R.id.tv_time).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        fun wheel(v: View): NumberPicker? = v as? NumberPicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        // Sets the picker's first NumberPicker, found depth-first, to last year.
        wheel(picker.window!!.decorView)!!.value = year - 1
        // That year's list cannot be read: the server's message is shown.
        standIn.reply("api/app/landlord/bill/roomBuyElectricHistory", """{"code":500,"success":false,"msg":"查询失败"}""")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { sent("api/app/landlord/bill/roomBuyElectricHistory").contains("year=${year - 1}") }
        // The label shows the chosen year even though loading it failed.
        assertEquals("${year - 1}", tab.findViewById<TextView>(R.id.tv_time).text.toString())
        waitFor { ShadowToast.getTextOfLatestToast() == "查询失败" }
    }
}

/** The version check and notices of the main screens' base (no screen extends it in the code). */
class NoticesScreen : AllUseMainActivity()
