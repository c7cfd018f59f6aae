/*
 * Runs the agent's screens end to end under Robolectric. StandIn answers each API path with a
 * reply set up in advance and records each request as tab-separated fields. Field 0 is the method,
 * field 2 the parameters, and field 4 is compared with the session token. Each test registers its
 * replies, opens AgentMainActivity on one tab through main(), and waits for the views to fill.
 * Follow-on screens are built from the Intent the previous screen started, with their replies
 * registered first.
 */
package com.pelralia.taldania.ui.agent

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.engineer.pickInDialog
import com.pelralia.taldania.ui.engineer.texts
import com.pelralia.taldania.ui.engineer.row
import com.pelralia.taldania.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

// The application is made when first asked for, after StandIn has pointed the server settings at the stand-in.
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AgentJobsTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Order matters: the app is created first, then the AGENT session is stored, and only then is
     * the activity built, so it starts logged in.
     */
    private fun main(tab: Int): AgentMainActivity {
        RuntimeEnvironment.getApplication()
        standIn.loggedInAs("AGENT")
        val main = Robolectric.buildActivity(AgentMainActivity::class.java).setup().get()
        main.findViewById<View>(tab).performClick()
        // Runs the work posted by the tab click, so the tab's fragment exists when main() returns.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Each count cell is a compound view whose value sits in its inner tv_txt.
     */
    private fun AgentMainActivity.txt(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.tv_txt).text.toString()

    @Test
    fun g1OverviewShowsTheAgentsCounts() {
        // Replies are registered before the screen opens, so its first request gets them.
        standIn.reply("api/app/distributor/count", """{"propertyCompanyCount":"2","communityCount":"5","householderCount":"80",
            "electricCount":"40","gatewayCount":"4","electricOnlineCount":"30","electricBreakGateCount":"2","electricArrearsCount":"1"}""")
        val main = main(R.id.tv_home)
        waitFor { main.txt(R.id.ittv_elemetercount) == "40" }
        assertEquals(listOf("2", "5", "80", "4", "30", "2", "1"), listOf(R.id.ittv_propertycount, R.id.ittv_villagecount,
            R.id.ittv_usercount, R.id.ittv_gatewaycount, R.id.titv_onlinecount, R.id.titv_switchoffcount, R.id.titv_lackmoneycount).map { main.txt(it) })
        // The fifth field must carry tk-AGENT, the token of the session from loggedInAs("AGENT").
        assertEquals("tk-AGENT", standIn.sent("api/app/distributor/count")!!.split('\t')[4])
    }

    @Test
    fun g2g3DeviceTabFollowsTheChosenCompanyAndOpensAGatewayAndItsMeter() {
        standIn.reply("api/app/community/select/property/company", """[{"code":"p1","name":"安居物业"},{"code":"p2","name":"乐家物业"}]""")
        standIn.reply("api/app/community/select/community", """[{"code":"c1","name":"花园小区"},{"code":"c2","name":"东苑"}]""")
        standIn.reply("api/app/electric/mater/list", """{"total":2,"list":[{"id":"m1","code":"123456789012","name":"一号表"},
            {"id":"m2","code":"123456789013","name":"二号表"}]}""")
        standIn.reply("api/app/gateway/list", """{"total":2,"list":[{"id":"g1","code":"GW01","name":"一号网关","communicationCode":"C001"},
            {"id":"g2","code":"GW02","name":"二号网关","communicationCode":"C002"}]}""")
        val main = main(R.id.tv_device)
        val tab = main.supportFragmentManager.findFragmentByTag(AgentDeviceFragment::class.java.canonicalName)!!.requireView()
        val property = tab.findViewById<TextView>(R.id.tv_property_device)
        // By default the first company and the first community are chosen. This wait covers both
        // choices.
        waitFor { tab.findViewById<TextView>(R.id.tv_community_device).text.toString() == "花园小区" }
        assertEquals("安居物业", property.text.toString())
        // The community list was asked for the default company, p1.
        assertEquals("propertyCompanyId=p1", standIn.sent("api/app/community/select/community")!!.split('\t')[2])
        // Picks the second company, p2, which should reload the community and device lists.
        property.performClick(); pickInDialog(1)
        waitFor { standIn.sent("api/app/community/select/community")!!.contains("p2") }
        waitFor { standIn.sent("api/app/gateway/list")?.contains("propertyCompanyId=p2") == true }
        // The community choice stays c1 after the company changes, as the communityId=c1&
        // parameter shows.
        assertTrue(standIn.sent("api/app/gateway/list")!!.contains("communityId=c1&"))
        val meters = tab.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        waitFor { meters.adapter!!.itemCount == 2 }
        // Row 1 shows the second meter's code and name.
        assertTrue(meters.texts(1).containsAll(listOf("123456789013", "二号表")))
        // Tab 1 is the gateway list.
        tab.findViewById<TabLayout>(R.id.tablayout_device).getTabAt(1)!!.select()
        val gateways = tab.findViewById<RecyclerView>(R.id.rcv_gatewaylist)
        waitFor { gateways.adapter!!.itemCount == 2 }
        // Tapping the second gateway starts its detail screen, which is built below from that
        // Intent.
        gateways.row(1).findViewById<View>(R.id.ll_gatewayitem).performClick()
        // G3: the gateway's detail, its meters, and one meter's detail.
        standIn.reply("api/app/gateway/detail", """{"id":"g2","code":"GW02","name":"二号网关","productName":"四路网关","communityName":"东苑"}""")
        val detail = Robolectric.buildActivity(AgentDeviceGatewayDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // setup() does not call onEnterAnimationComplete, so the test calls it before waiting for
        // the details.
        detail.onEnterAnimationComplete()
        val info = detail.findViewById<RecyclerView>(R.id.rcv_baseinfo)
        waitFor { info.texts(0).getOrNull(1) == "GW02" }
        // Rows 1 to 3 show name, product and community. Column 1 holds the value.
        assertEquals(listOf("二号网关", "四路网关", "东苑"), (1..3).map { info.texts(it)[1] })
        detail.findViewById<TabLayout>(R.id.tablayout_gatewaydetail).getTabAt(1)!!.select()
        // The detail's second tab lists only this gateway's meters.
        waitFor { standIn.sent("api/app/electric/mater/list")!!.contains("gatewayId=g2") }
        val list = detail.findViewById<RecyclerView>(R.id.rcv_elemeterlist)
        waitFor { list.adapter!!.itemCount == 2 }
        list.row(0).findViewById<View>(R.id.ll_elemeteritem).performClick()
        standIn.reply("api/app/electric/mater/detail", """{"id":"m1","code":"123456789012","name":"一号表","productKey":"DZ-1",
            "productName":"单相表","preparePay":"N","gatewayCode":"GW02","gatewayName":"二号网关","communityName":"东苑","roomName":"101"}""")
        val meter = Robolectric.buildActivity(AgentElemeterDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        meter.onEnterAnimationComplete()
        waitFor { meter.findViewById<TextView>(R.id.device_name).text.toString() == "123456789012" }
        // The meter detail is asked for by the id of the tapped first row.
        assertEquals("id=m1", standIn.sent("api/app/electric/mater/detail")!!.split('\t')[2])
        val base = meter.findViewById<RecyclerView>(R.id.rcv1_elemeterdetail_agent)
        assertEquals(listOf("一号表", "DZ-1", "单相表"), (1..3).map { base.texts(it)[1] })
        // Rows 5 and 6 of the base list show the gateway's code and name.
        assertEquals(listOf("GW02", "二号网关"), (5..6).map { base.texts(it)[1] })
        val place = meter.findViewById<RecyclerView>(R.id.rcv2_elemeterdetail_agent)
        // Of the place list, only rows 1 and 4 are checked: community and room.
        assertEquals(listOf("东苑", "101"), listOf(1, 4).map { place.texts(it)[1] })
    }

    @Test
    fun g4TheAgentsMeTabTellsWhyTheAccountCannotBeDeleted() {
        // A refusal with success false. Its msg is what the dialog must show.
        standIn.reply("api/app/user/prepare/delete", """{"code":500,"success":false,"msg":"名下还有设备","data":null}""")
        val main = main(R.id.tv_me)
        assertEquals("经销商", main.findViewById<TextView>(R.id.tv_job_fg_me).text.toString())
        main.findViewById<View>(R.id.rl_logoff).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content_iosdialog)?.text?.toString() == "名下还有设备" }
        // The prepare-delete call goes out as a POST.
        assertEquals("POST", standIn.sent("api/app/user/prepare/delete")!!.split('\t')[0])
    }
}
