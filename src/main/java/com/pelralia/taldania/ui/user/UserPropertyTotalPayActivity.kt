/*
 * Shows a batch of property-fee bills passed in as JSON, totals them, lets the user pick a payment
 * channel, starts that channel's payment, and then has the view model confirm or cancel the
 * transaction. onCreate wires the views, registers the LiveData observers, and then parses the
 * bills. Parsing builds the comma-joined billId and the year, and asks the view model which
 * channels the first bill's property company offers. Picking a channel sets payMethod, and the pay
 * button asks for a transaction. Each payInfoLiveData value launches the chosen SDK. Results come
 * back through mHandler messages, EventBus events or onActivityResult, and all of them read traNo
 * from the latest payInfoLiveData value.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PayBillListAdapter
import com.pelralia.taldania.app.getAlipayMiniprogramUri
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.getWechatMiniprogramType
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.event.WxPayResultEvent
import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.PayInfoThirdResultWx
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillHistoryVo
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM
import com.pelralia.taldania.utils.EventBus
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat
import java.text.SimpleDateFormat

import kotlinx.coroutines.Dispatchers

/**
 * Hilt injects the view model factory and the base-class members, such as toastUtils, before
 * onCreate runs.
 */
@AndroidEntryPoint
class UserPropertyTotalPayActivity : Hilt_UserPropertyTotalPayActivity() {

    /**
     * Scoped to this activity, so the payment info and status outlive configuration changes
     * together with the observers registered in startObserver.
     */
    private val vm by viewModels<UserPropertyPayVM>()

    /**
     * Stays null until the user taps a channel button; setButtonEnable turns the pay button on
     * only once it is set.
     */
    private var payMethod: PayMethod? = null

    /**
     * Comma-separated ids built by initData; bills with ids 11, 12 and 13 give "11,12,13".
     */
    private var billId = ""
    /**
     * Taken from the first bill only and sent with billId when the transaction is requested.
     */
    private var year = 0

    /**
     * Created and registered in initView, before any payInfoLiveData value can reach the WeChat
     * branches that call sendReq.
     */
    private lateinit var api: IWXAPI

    private val gson = Gson()

    /**
     * Set by the payMethodLiveData observer and read by the channel buttons to choose between the
     * direct and the UNION_* variant of each method.
     */
    private var isUnionPay = false

    companion object {
        const val BILL_INFO = "bill_info"

        /**
         * billInfo must be JSON that Gson can read as UserBillPropertyBillHistoryVo, because
         * initData parses it without a fallback.
         */
        @JvmStatic
        fun open(context: Context, billInfo: String) {
            val intent = Intent(context,UserPropertyTotalPayActivity::class.java)
            intent.putExtra(BILL_INFO,billInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Receives the labels of every bill after the third, set once at the end of initData.
     */
    private val adapter by lazy {
        PayBillListAdapter()
    }

    /**
     * initView runs first because the observers use api and the views; initData runs after the
     * observers exist, so the pay methods it requests reach a registered observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_property_total_pay)
        initView()
        startObserver()
        initData()

        // Both registrations share one tag, so the single unRegister in onDestroy removes both.
        // Success goes through mHandler as what 2 and ends in a status check; failure and cancel
        // cancel the transaction named by the current payInfo.
        EventBus.register("UserPropertyTotalPayActivity", Dispatchers.Main, WxPayResultEvent::class.java) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val message = Message()
                    message.what = 2
                    mHandler.sendMessage(message)
                }
                PayResultStatus.FAILED -> {
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                PayResultStatus.CANCELED -> {
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                else -> {}
            }
        }

        // Same handling as the event above, for the mini-program WeChat flow, posting what 3 on
        // success.
        EventBus.register("UserPropertyTotalPayActivity", Dispatchers.Main, UnionWxPayResultEvent::class.java) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val message = Message()
                    message.what = 3
                    mHandler.sendMessage(message)
                }
                PayResultStatus.FAILED -> {
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                PayResultStatus.CANCELED -> {
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                else -> {}
            }
        }
    }

    /**
     * Created during construction, so the no-argument Handler binds to the main looper. Message 1
     * carries the Alipay result from the worker thread; 2, 3 and 4 come from the WeChat event, the
     * mini-program WeChat event and UnionPay's activity result, and each of those three asks the
     * server for the transaction status.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // msg.obj is the map that PayTask.payV2 returned; PayResult reads its
                    // resultStatus entry.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    payResult.result
                    val resultStatus = payResult.resultStatus

                    // Only "6001" cancels. "9000" and every other code both go to
                    // checkTransactionStatus, so the server result, not the SDK code, decides
                    // success.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }
                2 ->{
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }
                3 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }
                4 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }
                else -> {}
            }
        }
    }

    /**
     * Sets the title and back button, registers WeChat, wires the channel and pay buttons, and
     * hides the channel buttons until the offered methods are known.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.property_fee_payment)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)
        api.registerApp(BuildConfig.WX_APP_ID)

        initPaymentType()
        findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
        findViewById<TextView>(R.id.pay_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
        findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
        findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE

        // The label text is both the displayed state and the toggle key: when it reads spread_out,
        // the list is shown and the label becomes pack_up with an up arrow. A label matching
        // neither string makes the click do nothing.
        findViewById<TextView>(R.id.more_tv).setOnClickListener {
            if (findViewById<TextView>(R.id.more_tv).text == getString(R.string.spread_out)){
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.more_tv).text = getString(R.string.pack_up)
                findViewById<TextView>(R.id.more_tv).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.mipmap.icon_arrow_up,null),null)
            }else if (findViewById<TextView>(R.id.more_tv).text == getString(R.string.pack_up)){
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<TextView>(R.id.more_tv).text = getString(R.string.spread_out)
                findViewById<TextView>(R.id.more_tv).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.mipmap.icon_arrow_down,null),null)
            }
        }

        // Relies on the button staying disabled until a channel is picked; otherwise payMethod!!
        // throws.
        findViewById<TextView>(R.id.pay_tv).setOnClickListener {
            vm.getTransactionForBatchProp(payMethod!!, billId, year)
        }
    }

    private fun startObserver() {
        // EventObserver wraps each value, so a loading flag is acted on once even if the observer
        // is re-attached.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })

        // Each emitted transaction starts the SDK flow for the payMethod selected at that moment;
        // the same value later supplies traNo to every result path.
        vm.payInfoLiveData.observe(this,  {

            when (payMethod) {
                PayMethod.ALIPAY -> {
                    // 调用支付接口
                    Thread(Runnable {
                        // payV2 blocks while the Alipay UI runs, so it runs on a new thread, and
                        // the result map goes back to the main thread as message 1.
                        val payTask = PayTask(this)
                        val result = payTask.payV2(it.thirdResult, true)
                        val msg = Message().apply {
                            what = 1
                            obj = result
                        }
                        mHandler.sendMessage(msg)
                    }).start()
                }

                PayMethod.WECHAT -> {
                    // thirdResult is a JSON string of the signed order fields, copied one-to-one
                    // into PayReq; the outcome comes back later as a WxPayResultEvent.
                    val wx = gson.fromJson(it.thirdResult, PayInfoThirdResultWx::class.java)

                    //创建微信支付请求对象
                    val request = PayReq()
                    //给请求对象赋值
                    request.appId = BuildConfig.WX_APP_ID
                    request.partnerId = wx.partnerId
                    request.prepayId = wx.prepayId//预支付订单
                    request.packageValue = "Sign=WXPay"//就是固定值

                    request.nonceStr = wx.nonceStr

                    request.timeStamp = wx.timeStamp

                    request.sign = wx.sign
                    //调用微信支付的SDK方法
                    api.sendReq(request)
                }

                PayMethod.UNION_WECHAT -> {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "WECHAT_MINIPROGRAM_ORIGINAL_ID" //填小程序原始id
                    // The path embeds the transaction number, so the mini-program pays this exact
                    // transaction; its outcome arrives as a UnionWxPayResultEvent.
                    req.path = getWechatMiniprogramPath(it.traNo) //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = getWechatMiniprogramType()// 可选打开 开发版，体验版和正式版
                    api.sendReq(req)
                }

                PayMethod.UNION_ALIPAY -> {
                    // The URI is built from traNo and parsed with the intent scheme; a malformed
                    // URI makes parseUri throw URISyntaxException.
                    startActivity(
                        android.content.Intent.parseUri(
                            getAlipayMiniprogramUri(it.traNo),
                            android.content.Intent.URI_INTENT_SCHEME
                        )
                    )
                }

                PayMethod.UNION_UNION_PAY -> {
                    val result =
                        gson.fromJson(it.thirdResult, PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java)
                    // Only the transaction token tn is taken from appPayRequest. The UnionPay
                    // control reports back through onActivityResult with a pay_result extra.
                    UPPayAssistEx.startPay(this, null, null, result.appPayRequest.tn, "00")
                }

                else -> {}
            }
        })

        // On true, shows a success toast and closes the screen; on false, shows a failure toast
        // and stays open, so the user can choose a channel again.
        vm.payStatusLiveData.observe(this, EventObserver {
            if (it){
                val msg = this.getString(R.string.pay_successed)
                toastUtils.show(msg)
                finish()
            } else {
                val msg = getString(R.string.pay_failed)
                toastUtils.show(msg)
            }
        })

        // Each direct method reveals its own button. Any UNION_* entry reveals all three buttons
        // and sets isUnionPay. Every entry overwrites the flag, so the last one wins: [ALIPAY,
        // UNION_WECHAT] ends true, while [UNION_WECHAT, ALIPAY] shows the same three buttons but
        // ends false.
        vm.payMethodLiveData.observe(this,  { methodList ->

            methodList.forEach {
                when (it) {
                    PayMethod.ALIPAY -> {
                        findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                        isUnionPay = false
                    }
                    PayMethod.WECHAT -> {
                        findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                        isUnionPay = false
                    }
                    PayMethod.UNION_PAY -> {
                        findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                        isUnionPay = false
                    }

                    PayMethod.UNION_WECHAT, PayMethod.UNION_ALIPAY, PayMethod.UNION_UNION_PAY -> {
                        findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                        isUnionPay = true
                    }

                    else -> {}
                }
            }

        })
    }

    /**
     * The requestCode is not checked; any returned intent carrying a pay_result extra is treated
     * as UnionPay's answer. "success", "fail" and "cancel" are matched ignoring case. Other
     * values, no extras or a null intent do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            data.extras?.let {
                val payResult = it.getString("pay_result") ?: ""
                if (payResult.equals("success", ignoreCase = true)) {
                    val message = Message()
                    message.what = 4
                    mHandler.sendMessage(message)
                } else if (payResult.equals("fail", ignoreCase = true)) {
                    val msg = getString(R.string.pay_failed)
                    toastUtils.show(msg)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                } else if (payResult.equals("cancel", ignoreCase = true)) {
                    val msg = getString(R.string.pay_canceled)
                    toastUtils.show(msg)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
            }
        }
    }

    /**
     * Parses the bills from the intent. The first three each fill their own row, and the rest go
     * to the expandable list. Every bill is added to the total and to billId.
     */
    private fun initData() {
        val data = Gson().fromJson(
            intent.getStringExtra(BILL_INFO),
            UserBillPropertyBillHistoryVo::class.java
        )
        val list = data.list
        val moreList = arrayListOf<String>()
        var amount = 0.0f

        list.forEachIndexed { index, userBillPropertyBillHistoryInfoVo ->
            when(index){
                0 ->{
                    // The month "202403" is parsed as yyyyMM and printed with the year, month and
                    // bill strings between the parts; DecimalFormat("#.##") keeps at most two
                    // decimals, so 120.50 prints as 120.5 and 100.0 as 100.
                    findViewById<TextView>(R.id.bill_one_tv).text = "${
                        SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}${getString(
                            R.string.bill)}").format(SimpleDateFormat("yyyyMM").parse(
                            userBillPropertyBillHistoryInfoVo.month)) 
                    }${DecimalFormat("#.##").format(userBillPropertyBillHistoryInfoVo.amount)}${getString(R.string.yuan1)}"
                    findViewById<TextView>(R.id.bill_one_tv).visibility = View.VISIBLE
                    amount += userBillPropertyBillHistoryInfoVo.amount
                    // Only the first id has no leading comma, which keeps billId a clean
                    // comma-joined list.
                    billId += "${userBillPropertyBillHistoryInfoVo.id}"
                }
                1 ->{
                    findViewById<TextView>(R.id.bill_two_tv).text = "${
                        SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}${getString(
                            R.string.bill)}").format(SimpleDateFormat("yyyyMM").parse(
                            userBillPropertyBillHistoryInfoVo.month)) 
                    }${DecimalFormat("#.##").format(userBillPropertyBillHistoryInfoVo.amount)}${getString(R.string.yuan1)}"
                    findViewById<TextView>(R.id.bill_two_tv).visibility = View.VISIBLE
                    amount += userBillPropertyBillHistoryInfoVo.amount
                    billId += ",${userBillPropertyBillHistoryInfoVo.id}"
                }
                2 ->{
                    findViewById<TextView>(R.id.bill_three_tv).text = "${
                        SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}${getString(
                            R.string.bill)}").format(SimpleDateFormat("yyyyMM").parse(
                            userBillPropertyBillHistoryInfoVo.month)) 
                    }${DecimalFormat("#.##").format(userBillPropertyBillHistoryInfoVo.amount)}${getString(R.string.yuan1)}"
                    findViewById<TextView>(R.id.bill_three_tv).visibility = View.VISIBLE
                    amount += userBillPropertyBillHistoryInfoVo.amount
                    billId += ",${userBillPropertyBillHistoryInfoVo.id}"
                }
                else ->{
                    // The toggle appears only when a fourth bill exists; with three or fewer,
                    // moreList stays empty.
                    findViewById<TextView>(R.id.more_tv).visibility = View.VISIBLE
                    moreList.add("${
                        SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}${getString(
                            R.string.bill)}").format(SimpleDateFormat("yyyyMM").parse(
                            userBillPropertyBillHistoryInfoVo.month)) 
                    }${DecimalFormat("#.##").format(userBillPropertyBillHistoryInfoVo.amount)}${getString(R.string.yuan1)}")
                    amount += userBillPropertyBillHistoryInfoVo.amount
                    billId += ",${userBillPropertyBillHistoryInfoVo.id}"
                }
            }
        }
        // Float sum with the same two-decimal format, so 120.5 plus 80.25 displays as 200.75.
        findViewById<TextView>(R.id.amount_tv).text = DecimalFormat("#.##").format(amount)

        adapter.setDatas(moreList)

        // The year and the property company come from the first bill only; an empty list throws
        // here.
        year = list[0].year

        vm.getPayMethod(list[0].propertyCompanyId)
    }

    /**
     * The three buttons behave as a single choice through isSelected. Each maps to a PayMethod
     * according to isUnionPay: the third button gives UNION_UNION_PAY when the flag is true and
     * UNION_PAY when it is false.
     */
    private fun initPaymentType() {
        findViewById<TextView>(R.id.wechat_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = true
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = if (isUnionPay) PayMethod.UNION_WECHAT else PayMethod.WECHAT
            setButtonEnable()
        }

        findViewById<TextView>(R.id.alipay_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = true
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = if (isUnionPay) PayMethod.UNION_ALIPAY else PayMethod.ALIPAY
            setButtonEnable()
        }

        findViewById<TextView>(R.id.unicon_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = true
            payMethod = if (isUnionPay) PayMethod.UNION_UNION_PAY else PayMethod.UNION_PAY
            setButtonEnable()
        }
    }

    /**
     * Enables payment exactly when a channel has been picked.
     */
    private fun setButtonEnable(){
        findViewById<TextView>(R.id.pay_tv).isEnabled = payMethod != null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both EventBus handlers registered in onCreate under this tag, so no event
        // reaches a destroyed activity.
        EventBus.unRegister("UserPropertyTotalPayActivity")
    }

    /**
     * Base-class hooks: a white status bar, applied because needSetStatusBarColor returns true.
     */
    override fun getStatusBarColor() = R.color.white

    override fun needSetStatusBarColor() = true
}
