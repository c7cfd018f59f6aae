/*
 * Runs the water-meter top-up screen. It asks the view model which payment methods the
 * organisation offers, shows only those buttons, and sends the chosen method and amount to the
 * view model. The payment response holds a transaction number and data from the payment provider.
 * It then launches the matching SDK: WeChat pay, a WeChat or Alipay mini program, UnionPay, or an
 * Alipay task on a worker thread. Results come back through EventBus events, onActivityResult or
 * the handler. Each result ends in either checkTransactionStatus or cancelTransaction for the
 * stored traNo, and payStatusLiveData then shows a toast and may close the screen.
 */
package com.pelralia.taldania.ui.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.app.getAlipayMiniprogramUri
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.getWechatMiniprogramType
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.event.WxPayResultEvent
import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.PayInfoThirdResultWx
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.singleClick
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import kotlinx.android.synthetic.main.activity_user_pay_water.*
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserPayWaterActivity : Hilt_UserPayWaterActivity() {
    /**
     * Shared view model that loads the payment methods, creates payments, and reports loading
     * state, payment status, cancellation and status checks.
     */
    private val vm:UserEleMeterBalanceVM by viewModels()
    /**
     * Stays null until one of the three method buttons is tapped; the pay button refuses to
     * continue while it is null.
     */
    private var payMethod: PayMethod? = null
    /**
     * Set to true by the payment-method observer when any union method is listed. The shown code
     * only ever sets it to true. It decides whether a button tap picks the direct method or the
     * union method.
     */
    var isUnion = false
    /**
     * Created in onCreate before any observer can fire, so the payment and mini-program branches
     * can use it without a check.
     */
    private lateinit var api: IWXAPI
    /**
     * Empty until the first payment response. All later cancel and status-check calls use whatever
     * value it holds, so each new payment replaces the transaction being tracked.
     */
    var traNo = ""

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_pay_water)
        initView()
        // Registers the app ID with the WeChat SDK before any PayReq or WXLaunchMiniProgram
        // request is sent through api.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)
        api.registerApp(BuildConfig.WX_APP_ID)

        // Runs after initView, which has already hidden all method buttons. The listeners wired
        // here only take effect once a button is made visible.
        initPaymentType()
        pay_tv.singleClick {
            if (payMethod==null){
                toastUtils.show("请先选择支付方式")
                return@singleClick
            }
            // Only an empty field is rejected here; the amount is passed on as text without any
            // numeric check.
            if (et_other.text.toString().isEmpty()) {
                toastUtils.show("请输入支付金额")
                return@singleClick
            }
            val orgCode = intent.getStringExtra("orgCode")
            val userCode = intent.getStringExtra("userCode")
            val meterCode = intent.getStringExtra("meterCode")
            val balance = intent.getStringExtra("balance")

            // The amount is sent exactly as typed, together with the balance and codes from the
            // launching intent. The response arrives through vm.payment below.
            vm.payment(payMethod!!.value,et_other.text.toString(), balance,
                userCode!!, meterCode!!, orgCode!!)
        }

        //支付
        vm.payment.observe(this, Observer {
            // Branches on the method selected at the moment the response arrives. A method with no
            // branch here falls through to the empty else case, and nothing is launched.
            val gson = Gson()
            val payInfo = it as JsonObject
            // Stored before the branch so that every later callback, from an event, an activity
            // result or the handler, refers to this transaction.
            traNo = payInfo.get("traNo").asString
            when (payMethod) {
                PayMethod.WECHAT -> {
                    // Builds a WeChat PayReq from the thirdResult object. The fixed packageValue
                    // is the value the WeChat SDK expects for app payments.
                    val wxPayInfo = gson.fromJson(payInfo.get("thirdResult"), PayInfoThirdResultWx::class.java)
                    val request = PayReq()
                    request.appId = BuildConfig.WX_APP_ID
                    request.partnerId = wxPayInfo.partnerId
                    request.prepayId = wxPayInfo.prepayId
                    request.packageValue = "Sign=WXPay"
                    request.nonceStr = wxPayInfo.nonceStr
                    request.timeStamp = wxPayInfo.timeStamp
                    request.sign = wxPayInfo.sign
                    api.sendReq(request)
                }
                PayMethod.UNION_WECHAT -> {
                    // In union mode, WeChat opens a mini program at a path built from traNo
                    // instead of paying directly. The result arrives later as a
                    // UnionWxPayResultEvent.
                    val req = WXLaunchMiniProgram.Req()
                    // 小程序的原始ID
                    req.userName = "gh_xxxxxxxxxxxx"
                    // 拉起小程序页面的路径
                    val path = getWechatMiniprogramPath(payInfo.get("traNo").asString)
                    req.path = path
                    //   查看小程序版本
                    req.miniprogramType = getWechatMiniprogramType()
                    api.sendReq(req) // 发送请求给微信app,拉起小程序
                }
                PayMethod.UNION_ALIPAY -> {
                    val orderNumber = payInfo.get("traNo").asString
                    val h5uri = getAlipayMiniprogramUri(orderNumber)
                    // Opens the Alipay mini-program URI built from the order number as an intent
                    // URI. The code shown does not deliver any result for this branch.
                    startActivity(Intent.parseUri(h5uri, Intent.URI_INTENT_SCHEME))
                }
                PayMethod.UNION_UNION_PAY -> {
                    val unionPayInfo = gson.fromJson(
                        payInfo.get("thirdResult"),
                        PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java
                    )

                    // Starts UnionPay with the tn from thirdResult.appPayRequest. The SDK returns
                    // its outcome through onActivityResult.
                    UPPayAssistEx.startPay(this, null, null, unionPayInfo.appPayRequest.tn, "00")
                }
                PayMethod.ALIPAY -> {
                    // payV2 blocks, so it runs on a new thread. Its result map is wrapped in a
                    // Message and handled on the handler's thread.
                    val payRunnable = Runnable {
                        val orderInfo = payInfo.get("thirdResult").asString
                        val alipay = PayTask(this)
                        val result = alipay.payV2(orderInfo, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
                else -> {}
            }
        })
        // Shows or hides the progress dialog for each loading event.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // On success the screen shows a toast and closes; on failure it only shows a toast and
        // stays open, so the user can try again.
        vm.payStatusLiveData.observe(this, EventObserver {
            if (it) {
                toastUtils.show(getString(R.string.pay_successed))
                finish()
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })
        // Both subscriptions use the class's simple name as the key, and onDestroy removes that
        // key. Success is routed through the handler, while failure and cancellation cancel traNo
        // at once.
        EventBus.register(
            UserPayWaterActivity::class.java.simpleName,
            Dispatchers.Main, WxPayResultEvent::class.java
        ) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val msg = Message()
                    msg.what = WX_PAY
                    mHandler.sendMessage(msg)
                }
                PayResultStatus.FAILED -> {
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(traNo)
                }
                PayResultStatus.CANCELED -> {
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(traNo)
                }
            }
        }
        // Handles results from the WeChat mini-program path in the same way, but success is posted
        // as WX_PAY_UNION.
        EventBus.register(
            UserPayWaterActivity::class.java.simpleName,
            Dispatchers.Main, UnionWxPayResultEvent::class.java
        ) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val msg = Message()
                    msg.what = WX_PAY_UNION
                    mHandler.sendMessage(msg)
                }
                PayResultStatus.FAILED -> {
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(traNo)
                }
                PayResultStatus.CANCELED -> {
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(traNo)
                }
            }
        }

    }

    /**
     * Message codes for the handler, one for each payment channel that reports back.
     */
    private val SDK_PAY_FLAG = 1
    private val WX_PAY = 2
    private val WX_PAY_UNION = 3
    private val UNION_PAY = 4
    /**
     * Every success path ends up here and asks the view model to confirm traNo on the server,
     * rather than trusting the result from the client.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        @SuppressWarnings("unchecked")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Wraps the raw map that Alipay payV2 returned. resultInfo is read but not
                    // used by the branches below.
                    val aliPayResult =
                        PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo: String = aliPayResult.result // 同步返回需要验证的信息
                    val resultStatus: String = aliPayResult.resultStatus
                    // Only "6001" leads to cancelTransaction; "9000" and every other code query
                    // the transaction status. For example, "4000" triggers checkTransactionStatus.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        vm.checkTransactionStatus(traNo)
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            vm.cancelTransaction(traNo)
                        } else {
                            vm.checkTransactionStatus(traNo)
                        }
                    }
                }
                WX_PAY -> {
                    vm.checkTransactionStatus(traNo)
                }
                WX_PAY_UNION -> {
                    vm.checkTransactionStatus(traNo)
                }
                UNION_PAY -> {
                    vm.checkTransactionStatus(traNo)
                }
                else -> {}
            }
        }
    }

    /**
     * Reads UnionPay's pay_result extra and compares it without regard to case. requestCode and
     * resultCode are not checked, and a missing extra or any other value does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val pay_result = bundle.getString("pay_result") ?: ""
                when {
                    pay_result.equals("success", true) -> {
                        val msg = Message()
                        msg.what = UNION_PAY
                        mHandler.sendMessage(msg)
                    }
                    pay_result.equals("fail", true) -> {
                        toastUtils.show(getString(R.string.pay_failed))
                        vm.cancelTransaction(traNo)
                    }
                    pay_result.equals("cancel", true) -> {
                        toastUtils.show(getString(R.string.pay_canceled))
                        vm.cancelTransaction(traNo)
                    }
                }
            }
        }
    }

    /**
     * Each button selects itself, deselects the other two, and picks a method based on isUnion.
     */
    private fun initPaymentType() {
        wechat_tv.setOnClickListener {
            wechat_tv.isSelected = true
            alipay_tv.isSelected = false
            unicon_tv.isSelected = false
            // For example, when isUnion is true a WeChat tap selects UNION_WECHAT, which the
            // payment observer handles with a mini program instead of a PayReq.
            payMethod = if (isUnion){
                PayMethod.UNION_WECHAT
            }else{
                PayMethod.WECHAT
            }
        }

        alipay_tv.setOnClickListener {
            wechat_tv.isSelected = false
            alipay_tv.isSelected = true
            unicon_tv.isSelected = false
            payMethod = if (isUnion){
                PayMethod.UNION_ALIPAY
            }else{
                PayMethod.ALIPAY
            }
        }

        unicon_tv.setOnClickListener {
            wechat_tv.isSelected = false
            alipay_tv.isSelected = false
            unicon_tv.isSelected = true
            // When isUnion is false this selects UNION_PAY, which is not one of the branches in
            // the payment observer.
            payMethod = if (isUnion){
                PayMethod.UNION_UNION_PAY
            }else{
                PayMethod.UNION_PAY
            }
        }
        // Preset amount buttons overwrite the amount field with a fixed value.
        tv_50.singleClick {
            et_other.setText("50")
        }
        tv_100.singleClick {
            et_other.setText("100")
        }
        tv_200.singleClick {
            et_other.setText("200")
        }

    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * Hides every method button until the available methods are loaded.
     */
    private fun initView() {
        wechat_tv.visibility = View.GONE
        alipay_tv.visibility = View.GONE
        unicon_tv.visibility = View.GONE
        // Rounds the balance to two places using HALF_UP; for example, "12.345" is shown as 12.35.
        val balance = intent.getStringExtra("balance")?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP)
        pay_amount_tv.setText(balance.toString())
        tv_title_bar.text = "水表缴费"
        iv_back_bar.setOnClickListener {
            finish()
        }

        val orgCode = intent.getStringExtra("orgCode")
        // The observer below can only make buttons visible. A list with several methods shows the
        // union of their buttons, and isUnion becomes true if any union method is among them.
        vm.getPayMethod1(orgCode!!)
        vm.getPayMethod1.observe(this, Observer {
            for (method in it) {
                when (method) {
                    PayMethod.ALIPAY -> {
                        alipay_tv.visibility = View.VISIBLE
                    }
                    PayMethod.WECHAT -> {
                        wechat_tv.visibility = View.VISIBLE
                    }
                    PayMethod.UNION_WECHAT -> {
                        wechat_tv.visibility = View.VISIBLE
                        isUnion =  true
                    }
                    PayMethod.UNION_ALIPAY -> {
                        alipay_tv.visibility = View.VISIBLE
                        isUnion =  true
                    }
                    // UNION_UNION_PAY on its own makes all three buttons visible.
                    PayMethod.UNION_UNION_PAY -> {
                        wechat_tv.visibility = View.VISIBLE
                        alipay_tv.visibility = View.VISIBLE
                        unicon_tv.visibility = View.VISIBLE
                        isUnion = true
                    }
                    else -> {}
                }
            }

        })


    }

    /**
     * Removes both EventBus subscriptions, because they were registered under the same key.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(UserPayWaterActivity::class.java.simpleName)
    }
}
