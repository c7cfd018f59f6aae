/*
 * Shows a room's unpaid bills, adds up their amounts and runs a payment for the total through the
 * Alipay SDK, the WeChat SDK, a WeChat mini program, an Alipay URI or the UnionPay plugin.
 * onCreate builds the views, attaches the view-model observers and then asks the view model for
 * the bills and the allowed pay methods; those observers fill in the bill lines, show the channel
 * buttons and launch the chosen channel once pay info arrives. Channel results come back through
 * event-bus callbacks, an Alipay worker thread or onActivityResult. They end in mHandler or in a
 * direct call, which asks the view model to check or cancel the transaction. The state shared
 * across these steps is payMethod, isUnionPay and canPay, and the ROOM_TYPE extra decides whether
 * the landlord or the property flow applies.
 */
package com.pelralia.taldania.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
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
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserTotalPayActivity : Hilt_UserTotalPayActivity() {
    /**
     * WeChat API handle, created and registered in initView; the WECHAT and UNION_WECHAT branches
     * of the pay-info observer need it to be set before they run.
     */
    private lateinit var api: IWXAPI
    /**
     * Set by the pay-method observer; when true, the three channel buttons map to the UNION_*
     * methods instead of the direct ones.
     */
    private var isUnionPay=false
    val vm: UserEleMeterBalanceVM by viewModels()
    /**
     * Null until the user taps a channel button; the pay click reads it with !!, so a null value
     * throws inside that click's try block and ends in the pay-failed toast.
     */
    var payMethod: PayMethod? = null
    private val adapter by lazy {
        PayBillListAdapter()
    }
    private val gson = Gson()
    /**
     * Becomes false when the summed unpaid total is 0. Only setButtonEnable reads it, and only for
     * property rooms.
     */
    private var canPay = true

    override fun needSetStatusBarColor() = true
    override fun getStatusBarColor() = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_total_pay)
        // initView runs first so the views and the WeChat handle exist before any observer or data
        // request can need them.
        initView()
        startObserver()
        initData()
        // Both registrations use the same tag that onDestroy passes to EventBus.unRegister, and
        // both deliver on the main dispatcher.
        EventBus.register(
            "UserTotalPayActivity",
            Dispatchers.Main,
            WxPayResultEvent::class.java
        ) {
            // WeChat app-pay result. Success is routed through mHandler (what 2) to verify with
            // the server; failure and cancel drop the transaction. The payInfoLiveData.value!!
            // calls need pay info to have been received first.
            when (it.payResultStatus) {

                PayResultStatus.SUCCESS->{
                    val msg = Message().apply {
                        what = 2
                    }
                    mHandler.sendMessage(msg)
                }

                PayResultStatus.FAILED ->{
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                PayResultStatus.CANCELED ->{
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }

                else -> {}

            }

        }

        EventBus.register(
            "UserTotalPayActivity",
            Dispatchers.Main,
            UnionWxPayResultEvent::class.java
        ) {
            // Result of the union WeChat mini-program flow; it is handled like the WeChat app
            // result but posted as what 3.
            when (it.payResultStatus) {

                PayResultStatus.SUCCESS->{
                    val msg = Message().apply {
                        what = 3
                    }
                    mHandler.sendMessage(msg)
                }

                PayResultStatus.FAILED ->{
                    toastUtils.show(R.string.pay_failed, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
                PayResultStatus.CANCELED ->{
                    toastUtils.show(R.string.pay_canceled, this)
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }

                else -> {}

            }

        }


    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.pay)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false)
        // The app id must be registered with WeChat before api.sendReq can launch payment or a
        // mini program.
        api.registerApp(WECHAT_APP_ID)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The expanded or collapsed state lives only in more_tv's text, which is compared with the
        // two string resources. The first three bills use fixed TextViews and any further ones sit
        // in the recycler list that this toggles.
        findViewById<TextView>(R.id.more_tv).setOnClickListener {
            val moreTv = findViewById<TextView>(R.id.more_tv)
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            if (moreTv.text == getString(R.string.spread_out)) {
                recyclerView.visibility = View.VISIBLE
                moreTv.text = getString(R.string.pack_up)
                moreTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.mipmap.icon_arrow_up, null),
                    null
                );
            } else if (moreTv.text == getString(R.string.pack_up)) {
                recyclerView.visibility = View.GONE
                moreTv.text = getString(R.string.spread_out)
                moreTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.mipmap.icon_arrow_down, null),
                    null
                );
            }
        }

        // A missing ROOM_TYPE extra counts as PROPERTY. A landlord room hides the pay-type section
        // until a union method is reported. A property room shows the section but hides all three
        // channel buttons until the pay-method observer reveals them. Other values leave the
        // layout as inflated.
        when (intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value) {
            RoomType.LANDLORD.value -> {
                findViewById<View>(R.id.layout_pay_type).visibility = View.GONE
            }

            RoomType.PROPERTY.value -> {
                findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wechat_tv).visibility=View.GONE
                findViewById<TextView>(R.id.alipay_tv).visibility=View.GONE
                findViewById<TextView>(R.id.unicon_tv).visibility=View.GONE
            }
        }

        // Sets the pay button's starting state: enabled for a landlord room, disabled for a
        // property room because payMethod is still null.
        setButtonEnable()
        initPaymentType()


        val payTv = findViewById<TextView>(R.id.pay_tv)
        payTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - payTv.lastClickTime > 1000L || payTv is Checkable) {
                    payTv.lastClickTime = currentTimeMillis
                    when (intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value) {
                        RoomType.LANDLORD.value -> {
                            // In a landlord room, a visible pay-type section means union methods
                            // exist, so it starts an online transaction with the extra true flag.
                            // Otherwise it asks for the landlord's QR code instead.
                            if (findViewById<View>(R.id.layout_pay_type).visibility == View.VISIBLE) {
                                vm.startTransactionForAllBill(
                                    payMethod!!,
                                    findViewById<TextView>(R.id.amount_tv).text.toString()
                                        .toFloat(),
                                    intent.getStringExtra(ROOM_ID) ?: "",
                                    true
                                )
                            } else {
                                vm.getQrcode(intent.getStringExtra(ROOM_ID) ?: "")
                            }

                        }
                        RoomType.PROPERTY.value -> {
                            vm.startTransactionForAllBill(
                                payMethod!!,
                                findViewById<TextView>(R.id.amount_tv).text.toString().toFloat(),
                                intent.getStringExtra(ROOM_ID) ?: ""
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throw here, such as a null payMethod or an unparsable amount, is logged and
                // shown only as the pay-failed toast.
                e.printStackTrace()
                toastUtils.show(R.string.pay_failed, this@UserTotalPayActivity)
            }
        }




        val btnTv = findViewById<TextView>(R.id.btn_tv)
        btnTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - btnTv.lastClickTime > 1000L || btnTv is Checkable) {
                    btnTv.lastClickTime = currentTimeMillis
                    // Opens the bill-list screen for the same room id and room type.
                    UserElecBillActivity.open(
                        this,
                        intent.getStringExtra(ROOM_ID) ?: "",
                        intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }











    }


    private fun startObserver() {
        vm.apply {
            // The loading flag toggles the base activity's progress dialog. EventObserver wraps
            // each loading, error, pay-status and no-data callback.
            loadingLiveData.observe(this@UserTotalPayActivity, EventObserver {
                if (it) {
                    this@UserTotalPayActivity.showDialog()
                } else {
                    this@UserTotalPayActivity.dismissDialog()
                }
            })

            toastErrorLiveData.observe(this@UserTotalPayActivity, EventObserver {
                // Errors from the view model are turned into user messages by the shared
                // handleException helper.
                handleException(it, this@UserTotalPayActivity, toastUtils)
            })


            // An empty list swaps the pay area for the no-data view. Otherwise each amount is
            // added to pay, indexes 0 to 2 fill the fixed bill lines, and the rest go to the
            // adapter and reveal more_tv. Example: amounts 30.5, 20, 10 and 5 give three fixed
            // lines, one list row, and a total of 65.5.
            unpaidBillLiveData.observe(this@UserTotalPayActivity) { it ->
                if (it.size == 0) {
                    findViewById<View>(R.id.pay_cl).visibility = View.GONE
                    findViewById<View>(R.id.no_data_cl).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.pay_cl).visibility = View.VISIBLE
                    var pay = 0F
                    val strList = ArrayList<String>()
                    it.forEachIndexed { parameter, parameterName ->
                        when (parameter) {
                            0 -> {
                                // Each month string is parsed with the pattern yyyyMM and
                                // reformatted with the year, month and bill resource strings
                                // between its parts. The "#.##" format drops trailing zeros, so
                                // 20.0 prints as "20" and 12.5 as "12.5".
                                findViewById<TextView>(R.id.bill_one_tv).text =
                                    SimpleDateFormat("yyyy" + getString(R.string.year) + "MM" + getString(R.string.month) + getString(R.string.bill)).format(
                                        SimpleDateFormat("yyyyMM").parse(parameterName.month)
                                    ).toString() + DecimalFormat("#.##").format(parameterName.amount) + getString(
                                        R.string.yuan1
                                    )
                                findViewById<View>(R.id.bill_one_tv).visibility = View.VISIBLE
                                pay += parameterName.amount
                            }
                            1 -> {
                                findViewById<TextView>(R.id.bill_two_tv).text =
                                    SimpleDateFormat("yyyy" + getString(R.string.year) + "MM" + getString(R.string.month) + getString(R.string.bill)).format(
                                        SimpleDateFormat("yyyyMM").parse(parameterName.month)
                                    ).toString() + DecimalFormat("#.##").format(parameterName.amount) + getString(
                                        R.string.yuan1
                                    )
                                findViewById<View>(R.id.bill_two_tv).visibility = View.VISIBLE
                                pay += parameterName.amount
                            }
                            2 -> {
                                findViewById<TextView>(R.id.bill_three_tv).text =
                                    SimpleDateFormat("yyyy" + getString(R.string.year) + "MM" + getString(R.string.month) + getString(R.string.bill)).format(
                                        SimpleDateFormat("yyyyMM").parse(parameterName.month)
                                    ).toString() + DecimalFormat("#.##").format(parameterName.amount) + getString(
                                        R.string.yuan1
                                    )
                                findViewById<View>(R.id.bill_three_tv).visibility = View.VISIBLE
                                pay += parameterName.amount
                            }
                            else -> {
                                findViewById<View>(R.id.more_tv).visibility = View.VISIBLE
                                strList.add(
                                    SimpleDateFormat("yyyy" + getString(R.string.year) + "MM" + getString(R.string.month) + getString(R.string.bill)).format(
                                        SimpleDateFormat("yyyyMM").parse(parameterName.month)
                                    ).toString() + DecimalFormat("#.##").format(parameterName.amount) + getString(
                                        R.string.yuan1
                                    )
                                )
                                pay += parameterName.amount
                            }
                        }
                    }
                    adapter.setDatas(strList)

                    // This label uses the default locale for display, while amount_tv below uses
                    // Locale.ROOT so its decimal point stays '.' for the toFloat in the pay click.
                    findViewById<TextView>(R.id.total_pay_tv).text =
                        getString(R.string.current_total_bills_to_be_paid)
                            .plus(DecimalFormat("#.##").format(pay)).plus(getString(R.string.yuan1))
                    findViewById<TextView>(R.id.amount_tv).text = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT)).format(pay)
                    // This does not re-run setButtonEnable; the new value takes effect the next
                    // time a channel button is tapped.
                    canPay = pay != 0F
                }
            }


            // Launches the channel chosen by payMethod at the moment pay info arrives. Alipay's
            // payV2 blocks, so it runs on a new thread and posts its result map as what 1. The
            // plain UNION_PAY method matches the empty else branch, so nothing is launched for it.
            payInfoLiveData.observe(this@UserTotalPayActivity) {
                when (payMethod) {
                    PayMethod.ALIPAY -> {
                        val alipayRunnable = Runnable {
                            val alipay = PayTask(this@UserTotalPayActivity)
                            val result = alipay.payV2(it.thirdResult, true)
                            val msg = Message().apply {
                                what = 1
                                obj = result
                            }
                            mHandler.sendMessage(msg)
                        }
                        Thread(alipayRunnable).start()
                    }

                    PayMethod.WECHAT -> {
                        // For direct WeChat pay, thirdResult is JSON that supplies the prepay
                        // fields; packageValue is the fixed "Sign=WXPay" value of the WeChat
                        // app-pay request.
                        val payInfo = gson.fromJson(
                            it.thirdResult,
                            PayInfoThirdResultWx::class.java
                        )
                        val req = PayReq()

                        req.apply {
                            appId = WECHAT_APP_ID
                            partnerId = payInfo.partnerId
                            prepayId = payInfo.prepayId
                            packageValue = "Sign=WXPay"
                            nonceStr = payInfo.nonceStr
                            timeStamp = payInfo.timeStamp
                            sign = payInfo.sign
                        }
                        api.sendReq(req)
                    }

                    //银联微信支付
                    PayMethod.UNION_WECHAT -> {
                        // Opens a WeChat mini program whose path is built from this transaction's
                        // traNo; its outcome returns as a UnionWxPayResultEvent.
                        var req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINIPROGRAM_USERNAME"
                        req.path = getWechatMiniprogramPath(it.traNo)
                        req.miniprogramType = getWechatMiniprogramType()
                        api.sendReq(req)
                    }
                    PayMethod.UNION_ALIPAY -> {
                        // thirdResult is not used here: the Alipay URI is built from traNo, parsed
                        // as an intent URI and started.
                        val uri = Intent.parseUri(getAlipayMiniprogramUri(it.traNo), Intent.URI_INTENT_SCHEME)
                        startActivity(uri)
                    }

                    PayMethod.UNION_UNION_PAY -> {
                        // Reads the tn from thirdResult's appPayRequest and starts the UnionPay
                        // plugin, whose result arrives in onActivityResult.
                        val payInfo = gson.fromJson(
                            it.thirdResult,
                            PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java
                        )
                        UPPayAssistEx.startPay(this@UserTotalPayActivity, null, null, payInfo.appPayRequest.tn, "00")


                    }
                    else -> {}
                }
            }

            // A confirmed payment shows success and closes the screen; a failed one only shows a
            // toast, so the user stays on the screen.
            payStatusLiveData.observe(this@UserTotalPayActivity, EventObserver {
                if (it) {
                    toastUtils.show(
                        getString(R.string.pay_successed)
                    )
                    finish()
                } else {
                    toastUtils.show(
                        getString(R.string.pay_failed)

                    )
                }
            })

            // In a landlord room, any union method reveals the pay-type section. Then each method
            // reveals its button, and union variants reveal all three. isUnionPay keeps the value
            // from the last matching entry, so [UNION_WECHAT, ALIPAY] shows all three buttons but
            // leaves isUnionPay false.
            payMethodLiveData.observe(this@UserTotalPayActivity) {

                when (intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value) {
                    RoomType.LANDLORD.value -> {
                        it.forEach {
                            if (it == PayMethod.UNION_UNION_PAY || it == PayMethod.UNION_ALIPAY || it == PayMethod.UNION_WECHAT) {
                                //银联
                                findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                            }
                        }
                    }
                }

                it.forEach {
                    when (it) {
                        PayMethod.ALIPAY -> {
                            findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                            isUnionPay=false
                        }

                        PayMethod.WECHAT -> {
                            findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                            isUnionPay=false
                        }

                        PayMethod.UNION_PAY -> {
                            findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                            isUnionPay=false
                        }

                        PayMethod.UNION_WECHAT, PayMethod.UNION_ALIPAY, PayMethod.UNION_UNION_PAY -> {
                                findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                            isUnionPay=true

                        }

                        else -> {}
                    }
                }
            }
            // A null or empty code means the landlord has none, so a notice is shown; otherwise
            // the code opens in a dialog.
            qrcodeLiveData.observe(this@UserTotalPayActivity) {
                if (it.isNullOrEmpty()) {
                    toastUtils.show(getString(R.string.landlord_qrcode_notice))
                } else {
                    PaymentQrcodeDialog(this@UserTotalPayActivity, it).show()
                }
            }

            // A false event means there is nothing to pay, so the pay area is replaced by the
            // no-data view.
            noDataLiveData.observe(this@UserTotalPayActivity, EventObserver {
                if (!it) {
                    findViewById<View>(R.id.pay_cl).visibility = View.GONE
                    findViewById<View>(R.id.no_data_cl).visibility = View.VISIBLE
                }
            })

        }



    }

    /**
     * Brings every channel result onto the main thread and maps it to a view-model call. The codes
     * are 1 for the Alipay result map, 2 for WeChat app pay, 3 for the union WeChat mini program
     * and 4 for the UnionPay plugin. Each branch reads traNo from the latest pay info with !!.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //阿里支付
                1 -> {
                    // Only status "6001" cancels the transaction; "9000" and every other status
                    // lead to a server check of the transaction.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = payResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }

                //微信支付
                2 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }

                //微信支付
                3 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }

                // A UnionPay "success" from onActivityResult is still confirmed with the server
                // rather than trusted directly.
                4 -> vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
            }
        }
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //银联支付回调，获取支付结果
        /**  移动支付控件返回字符串:---主要是"success"，"fail"，"cancel" 分别代表支付成功，支付失败，支付取消 */

        if (data == null) {
            return
        }
        val bundle = data.getExtras()
        if (bundle == null) {
            return
        }
        // The plugin's pay_result is compared without case. "success" is posted as what 4, while
        // "fail" and "cancel" cancel the transaction at once. Any other value, or a missing one
        // turned into an empty string, is ignored.
        var result = bundle.getString("pay_result")
        result = result ?: ""
        if (result.equals("success", ignoreCase = true)) {
            val msg = Message().apply {
                what = 4
            }
            mHandler.sendMessage(msg)

        } else if (result.equals("fail", ignoreCase = true)) {
            toastUtils.show(
                getString(R.string.pay_failed)
            )
            vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
        } else if (result.equals("cancel", ignoreCase = true)) {
            toastUtils.show(
                getString(R.string.pay_canceled)
            )
            vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
        }
    }

    private fun initData() {
        // Loads the unpaid bills for the room id, passing the same defaulted room type as the rest
        // of the screen.
        vm.getUnpaidBill(
            intent.getStringExtra(ROOM_ID) ?: "",
            intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        )

        // Property rooms look up pay methods by company id; any other room type looks them up by
        // room id with the extra true flag.
        when (intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value) {
            RoomType.PROPERTY.value -> {
                vm.getPayMethod(intent.getStringExtra(PROPERTY_COMPANY_ID) ?: "")
            }

            else -> {
                vm.getPayMethod(intent.getStringExtra(ROOM_ID) ?: "", true)
            }

        }
    }

    /**
     * Makes the three channel buttons a single choice through isSelected. Each tap reads
     * isUnionPay at that moment to pick the direct or UNION_* method, then re-evaluates the pay
     * button.
     */
    private fun initPaymentType() {
        val wechatTv = findViewById<TextView>(R.id.wechat_tv)
        val alipayTv = findViewById<TextView>(R.id.alipay_tv)
        val uniconTv = findViewById<TextView>(R.id.unicon_tv)

        wechatTv.setOnClickListener {
            wechatTv.isSelected = true
            alipayTv.isSelected = false
            uniconTv.isSelected = false
            payMethod= if(isUnionPay){
                PayMethod.UNION_WECHAT
            }else{
                PayMethod.WECHAT
            }
            setButtonEnable()
        }

        alipayTv.setOnClickListener {
            wechatTv.isSelected = false
            alipayTv.isSelected = true
            uniconTv.isSelected = false
            payMethod= if(isUnionPay){
                PayMethod.UNION_ALIPAY
            }else{
                PayMethod.ALIPAY
            }
            setButtonEnable()
        }


        uniconTv.setOnClickListener {
            wechatTv.isSelected = false
            alipayTv.isSelected = false
            uniconTv.isSelected = true
            payMethod = if (isUnionPay) {
                PayMethod.UNION_UNION_PAY
            } else {
                PayMethod.UNION_PAY
            }
            setButtonEnable()
        }


    }

    /**
     * A landlord room's pay button is enabled whatever the selection, because that click can fall
     * back to the QR code. A property room needs a chosen method and a non-zero total. Any other
     * room-type value leaves the button unchanged.
     */
    private fun setButtonEnable() {
        when (intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value) {

            RoomType.LANDLORD.value -> {
                findViewById<TextView>(R.id.pay_tv).isEnabled = true
            }

            RoomType.PROPERTY.value -> {
                findViewById<TextView>(R.id.pay_tv).isEnabled = payMethod != null && canPay
            }


        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the event-bus handlers under the tag used in onCreate, so they no longer run
        // after the activity is destroyed.
        EventBus.unRegister("UserTotalPayActivity")
    }

    companion object {
        const val ROOM_ID = "room_id"
        const val ROOM_TYPE = "room_type"
        const val PROPERTY_COMPANY_ID = "property_company_id"
        private const val WECHAT_APP_ID = "YOUR_WX_APP_ID"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: RoomType, companyId: String) {
            val intent = Intent(context, UserTotalPayActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType.value)
            intent.putExtra(PROPERTY_COMPANY_ID, companyId)
            context.startActivity(intent)
        }
    }


}
