/*
 * Receives WeChat SDK callbacks for login and mini program launches and turns them into app
 * events. onCreate and onNewIntent pass the incoming intent to the lazily built api, which calls
 * back onReq or onResp on this activity. onResp maps an auth response to a WxLoginEvent and a mini
 * program launch response to a UnionWxPayResultEvent, both posted through EventBus. The activity
 * finishes after these cases. Responses of any other kind are ignored, and the activity stays
 * open.
 */
package com.pelralia.taldania.wxapi

import android.content.Intent
import android.os.Bundle
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.event.WxLoginEvent
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.toURLDecoder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class WXEntryActivity: Hilt_WXEntryActivity(), IWXAPIEventHandler, CoroutineScope by MainScope() {

    /**
     * Built on first use, which is the handleIntent call in onCreate.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the activity is reused, the new intent must also be dispatched, or its callback
        // would never reach onResp.
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                finish()
                // On success, resp.code carries the authorization code. The failure branch posts
                // the same field with false and a fixed message.
                EventBus.post(WxLoginEvent(resp.code, true, null))
            } else {
                finish()
                EventBus.post(WxLoginEvent(resp.code, false, "login failed"))
            }
        } else if (resp is WXLaunchMiniProgram.Resp) {
            val launchResp = resp as WXLaunchMiniProgram.Resp
            when (launchResp.type) {
                // mini program launch response
                19 -> {
                    // The decoded extMsg counts as success if it contains "ok" anywhere. Any other
                    // text, including a failure, is reported as CANCELED.
                    val extra = launchResp.extMsg.toURLDecoder()
                    if (extra.contains("ok")) {
                        EventBus.post(UnionWxPayResultEvent(PayResultStatus.SUCCESS))
                    } else {
                        EventBus.post(UnionWxPayResultEvent(PayResultStatus.CANCELED))
                    }
                    finish()
                }
            }
        }
    }
}
