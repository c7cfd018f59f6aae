/*
 * Hands WeChat SDK responses straight to WXEntryActivity.onResp and collects the events it posts
 * on EventBus. Login responses must become WxLoginEvents carrying the code or a failure message.
 * Mini-program responses must become payment results that read SUCCESS only for an ok result.
 */
package com.pelralia.taldania.wxapi

import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.event.WxLoginEvent
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.utils.EventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val events = ArrayList<Any>()

    private fun receive() {
        // Dispatchers.Unconfined runs each handler at once in the posting call, so the events are
        // in the list by the time onResp returns.
        EventBus.register<WxLoginEvent>("WXEntryActivityTest", Dispatchers.Unconfined) { events.add(it) }
        EventBus.register<UnionWxPayResultEvent>("WXEntryActivityTest", Dispatchers.Unconfined) { events.add(it) }
    }

    /**
     * Both handlers are registered under one tag, so this single call removes them after each test
     * and they do not carry over into the next.
     */
    @After
    fun tearDown() = EventBus.unRegister("WXEntryActivityTest")

    @Test
    fun loginResponseBecomesWxLoginEvent() {
        receive()
        // The activity is made with its constructor, not through Robolectric, so only onResp's own
        // handling runs.
        WXEntryActivity().onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code" })
        WXEntryActivity().onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; code = "" })

        // Destructuring takes the first two events; if fewer than two were posted, component2
        // throws.
        val (ok, cancelled) = events.map { it as WxLoginEvent }
        assertEquals(listOf("wx-code", true, null), listOf(ok.code, ok.isSuccess, ok.errorMsg))
        // A cancelled login gives the fixed message "login failed".
        assertEquals(listOf(false, "login failed"), listOf(cancelled.isSuccess, cancelled.errorMsg))
    }

    @Test
    fun miniProgramPaymentIsPaidOnlyWhenItSaysOk() {
        receive()
        // Each extMsg is percent-encoded; the first must give SUCCESS and the second CANCELED, in
        // posting order.
        WXEntryActivity().onResp(WXLaunchMiniProgram.Resp().apply { extMsg = "%7B%22result%22%3A%22ok%22%7D" })
        WXEntryActivity().onResp(WXLaunchMiniProgram.Resp().apply { extMsg = "%7B%22result%22%3A%22cancel%22%7D" })

        assertEquals(listOf(PayResultStatus.SUCCESS, PayResultStatus.CANCELED),
            events.map { (it as UnionWxPayResultEvent).payResultStatus })
    }
}
