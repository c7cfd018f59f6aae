/*
 * Shows the result of a payment that returns to the app through a URI and reports it to the rest
 * of the app through EventBus. onCreate inflates the layout and runs showMsg before it sets the
 * title and back button. showMsg reads errCode and errStr from the launching intent's data, shows
 * them in a text view and posts one UnionWxPayResultEvent. It closes the screen only after the
 * event has been posted.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.singleClick

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class LandlordAliPayResultActivity : Hilt_LandlordAliPayResultActivity(), CoroutineScope by MainScope() {


    /**
     * Maps payment status codes to readable Chinese messages, keyed by the same code strings that
     * showMsg receives as errCode.
     */
    val paymentStatusCodes: Map<String, String> = mapOf(
        "0000" to "支付请求发送成功。",
        "1000" to "商户订单是否成功支付应该以商户后台收到支",
        "1001" to "用户取消支付",
        "1002" to "参数错误",
        "1003" to "网络连接错误",
        "2001" to "支付客户端未安装",
        "2002" to "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态",
        "2003" to "订单号重复",
        "9999" to "订单支付失败",
        "其他" to "其他支付错误"
    )

    /**
     * Looks the code up in paymentStatusCodes and falls back to a fixed message for any other
     * code. For example, "1001" gives the cancel text and "5555" gives the fallback.
     */
    fun getPaymentStatusDescription(code: String): String {
        return paymentStatusCodes[code] ?: "未知错误代码"
    }




    companion object {
        @JvmStatic
        fun open(context: Context) {
            // The intent carries no data, so a screen started this way has no URI for showMsg to
            // parse.
            context.startActivity(Intent(context, LandlordAliPayResultActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_alipay_result)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "支付结果"

        findViewById<ImageView>(R.id.iv_back_bar).singleClick { finish() }

    }

    private fun initView() {
        showMsg()

    }

    /**
     * 显示从支付宝返回的数据
     */
    private fun showMsg() {
        // 支付完毕回到当前app时，intent 里会携带支付结果信息
        if (intent != null) {
            // The !! unwraps below throw if the intent has no data URI or lacks either query
            // parameter. The catch then swallows the error, so no event is posted and the screen
            // stays open.
            try {
                val url = intent.data
                val urlStr = url.toString()
                val errCode = url!!.getQueryParameter("errCode")!!
                val errStr = url.getQueryParameter("errStr")!!

                // Builds debug text that repeats errCode as the status. It does not use
                // getPaymentStatusDescription.
                val msg =
                    "支付结果 ===》 " +
                            "errCode = " + errCode + " ------ errStr = " + errStr +
                            " 支付状态 ---> " + (errCode)

                findViewById<TextView>(R.id.tv_test).text = "Scheme url=" + urlStr + "\n" + " ------------ " + "\n" + msg

                // Only "0000" counts as success and only "1001" as cancel. Every other code
                // becomes FAILED, including "2002", the code for an order that is still
                // processing.
                when (errCode) {
                    "0000" -> {
                        EventBus.post(UnionWxPayResultEvent(PayResultStatus.SUCCESS))
                    }
                    "1001" -> {

                        EventBus.post(UnionWxPayResultEvent(PayResultStatus.CANCELED))
                    }
                    else -> {
                        EventBus.post(UnionWxPayResultEvent(PayResultStatus.FAILED))
                    }
                }
                // Runs only after an event has been posted, so subscribers hear the result before
                // this screen closes.
                finish()
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }


}
