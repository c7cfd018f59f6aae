/*
 * Receives WeChat payment results and reports them as a WxPayResultEvent on EventBus. Both
 * onCreate and onNewIntent pass the intent to the api, which calls onResp here. onResp maps the
 * response error code to a pay status and then finishes the activity.
 */
package com.pelralia.taldania.wxapi

import android.content.Intent
import android.os.Bundle
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.model.event.WxPayResultEvent
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.utils.EventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity: BaseActivity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
        // Registration runs after handleIntent on every create and new intent.
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        api.handleIntent(intent, this)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        // An error code other than these three posts no event, but the activity still finishes
        // below.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                EventBus.post(WxPayResultEvent(PayResultStatus.SUCCESS))
            }
            BaseResp.ErrCode.ERR_COMM -> {
                EventBus.post(WxPayResultEvent(PayResultStatus.FAILED))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                EventBus.post(WxPayResultEvent(PayResultStatus.CANCELED))
            }
        }
        finish()
    }
}
