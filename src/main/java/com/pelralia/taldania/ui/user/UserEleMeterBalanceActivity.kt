/*
 * Shows an electricity meter's balance and lets the user top it up by picking a preset or typed
 * amount and a payment channel. onCreate reads the extras set by open(), then asks the view model
 * for the balance, the payment methods, the unit price and the rate. The TYPE extra (0 or 1)
 * decides which views start visible and which id the payment-method query uses. A recharge click
 * checks the amount against vm.unitPrice and asks the view model for a transaction;
 * payInfoLiveData then hands that transaction to the matching payment SDK. Results come back
 * through EventBus events, onActivityResult or the Alipay worker thread, and each one ends in
 * mHandler or a direct call that checks or cancels the transaction whose traNo is in
 * payInfoLiveData.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.R
import com.pelralia.taldania.app.getAlipayMiniprogramUri
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.getWechatMiniprogramType
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.event.WxPayResultEvent
import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.PayInfoThirdResultWx
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserEleMeterBalanceActivity : Hilt_UserEleMeterBalanceActivity() {
    private val vm: UserEleMeterBalanceVM by viewModels()
    /**
     * Preset amount from the six amount buttons (10, 20, 30, 50, 100 or 200). It is null while the
     * user types an amount or has chosen nothing, and every edit of edit_amount resets it to null.
     */
    private var amount: Float? = null
    private lateinit var api: IWXAPI
    /**
     * Chosen payment channel. It stays null until a channel button is tapped, and setButtonEnable
     * keeps recharge disabled while it is null.
     */
    private var payMethod: PayMethod? = null
    /**
     * Set by the payMethodLiveData observer. The channel buttons in initPaymentType read it at
     * click time to choose between the direct method and its UNION_ variant.
     */
    private var isUnionPay = false
    private val gson = Gson()
    /**
     * Handler created on the main thread during construction, so every message is handled on the
     * UI thread. Message codes are 1 for the Alipay result map posted from the worker thread, 2
     * for a WeChat success event, 3 for a union WeChat success event and 4 for a success in
     * onActivityResult. Each branch reads traNo from payInfoLiveData.value, so a transaction must
     * already have been posted.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // The Alipay SDK hands back its result as a map, which is wrapped in PayResult
                    // to read resultStatus.
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    payResult.result
                    val resultStatus = payResult.resultStatus
                    // Only "6001" leads to cancelTransaction. "9000" and every other status ask
                    // the server through checkTransactionStatus rather than trusting the
                    // client-side status alone.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }

                // Codes 2, 3 and 4 come from different sources but lead to the same server-side
                // status check.
                2 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }

                3 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }

                4 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }
            }
        }
    }

    /**
     * initView runs before startObserver, so the WeChat api exists before the payInfoLiveData
     * observer can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_electricity_balance)
        initView()
        startObserver()
        // A missing device id is sent as an empty string rather than skipping the request.
        vm.getDeviceBalance(intent.getStringExtra(DEVICE_ID) ?: "")
        // With TYPE 1, payment methods are looked up by property company id. Any other value looks
        // them up by room id, with the extra flag true.
        if (intent.getIntExtra(TYPE, 0) == 1) {
            vm.getPayMethod(intent.getStringExtra(PROPERTY_COMPANY_ID) ?: "")
        } else {
            vm.getPayMethod(intent.getStringExtra(ROOM_ID) ?: "", true)
        }
        // The rate is requested only when a device id extra exists, unlike the balance call above.
        intent.getStringExtra(DEVICE_ID)?.let {
            vm.transformRate(it)
        }

        // Both bus registrations use the same tag, which onDestroy passes to unRegister. The
        // handlers run on Dispatchers.Main, so they can touch views and toasts directly.
        EventBus.register(
            "UserEleMeterBalanceActivity",
            Dispatchers.Main,
            WxPayResultEvent::class.java
        ) {
            // Success goes through mHandler as message 2. Failure and cancellation show a toast
            // and cancel the pending transaction right away. Other statuses are ignored.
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

        // Same pattern for the union WeChat result event, posting message 3 on success.
        EventBus.register(
            "UserEleMeterBalanceActivity",
            Dispatchers.Main,
            UnionWxPayResultEvent::class.java
        ) {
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
     * Fills in the static views, creates the WeChat API, asks for the unit price and sets up the
     * layout for the TYPE extra. The recharge and amount-field listeners are also attached here.
     */
    private fun initView() {

        // Shows the balance passed in by open() until balanceLiveData supplies a fresh value.
        findViewById<TextView>(R.id.balance_tv).text = intent.getStringExtra(BALANCE_AMOUNT)

        findViewById<TextView>(R.id.tv_title_bar).text =
            getString(R.string.electricity_meter_balance)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        // The same app id must be used here and in the PayReq built in startObserver.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.registerApp("YOUR_WX_APP_ID")
        // The role string depends on TYPE: 0 sends "LANDLORD" and any other value sends
        // "PROPERTY". The result is read later as vm.unitPrice.
        vm.getUnitPrice(
            intent.getStringExtra(ROOM_ID) ?: "",
            if (intent.getIntExtra(TYPE, 0) == 0) "LANDLORD" else "PROPERTY"
        )

        // For landlords (0), the amount and channel views are hidden and recharge is enabled so a
        // click can fetch the offline qrcode. The payMethodLiveData observer may reveal these
        // views later. For property (1), the amount views are shown, but each channel button stays
        // hidden until the returned method list includes it.
        when (intent.getIntExtra(TYPE, 0)) {
            //房东
            0 -> {
                findViewById<View>(R.id.layout_pay_amount).visibility = View.GONE
                findViewById<View>(R.id.layout_pay_type).visibility = View.GONE
                findViewById<EditText>(R.id.edit_amount).visibility = View.GONE
                findViewById<TextView>(R.id.recharge_tv).isEnabled = true
            }
            //物业
            1 -> {
                findViewById<View>(R.id.layout_pay_amount).visibility = View.VISIBLE
                findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edit_amount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
                findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
                findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE

                initMoneyView()
                initPaymentType()
            }
        }

        // The detail screen receives the same room, device and gateway extras. Its room type comes
        // from TYPE in the same way as the unit-price role.
        findViewById<TextView>(R.id.detail_tv).setOnClickListener {
            UserBalanceDetailActivity.open(
                this,
                intent.getStringExtra(ROOM_ID) ?: "",
                if (intent.getIntExtra(TYPE, 0) == 0) RoomType.LANDLORD.value else RoomType.PROPERTY.value,
                isOnline = intent.getBooleanExtra(IS_ONLINE, false),
                gatewayCommunicationCode = intent.getStringExtra(GATEWAY_COMMUNICATION_CODE),
                deviceId = intent.getStringExtra(DEVICE_ID),
                deviceCode = intent.getStringExtra(DEVICE_CODE),
                productType = intent.getStringExtra("product_type")
            )
        }

        // The landlord branch picks online or offline payment by whether layout_pay_amount is
        // visible. That layout becomes visible only when payMethodLiveData reports a UNION_
        // method.
        findViewById<TextView>(R.id.recharge_tv).setOnClickListener {
            when (intent.getIntExtra(TYPE, 0)) {
                //房东
                0 -> {
                    //可能是在线支付
                    if (findViewById<View>(R.id.layout_pay_amount).visibility == View.VISIBLE) {
                        // A preset amount is compared with the unit price. With no preset, the
                        // typed text is parsed, and empty or unparsable text counts as 0. A
                        // missing unit price becomes Double.MAX_VALUE, so the check fails. For
                        // example, with a unit price of 0.8, preset 10 passes, while a typed "0.5"
                        // fails and shows the toast.
                        val isGreaterThan = amount?.toDouble()?.let {
                            it >= (vm.unitPrice ?: Double.MAX_VALUE)
                        } ?: let {
                            val editAmount =
                                findViewById<EditText>(R.id.edit_amount).text.toString()
                            val amount = editAmount.toDoubleOrNull()
                            (amount ?: 0.toDouble()) >= (vm.unitPrice ?: Double.MAX_VALUE)
                        }
                        if (!isGreaterThan) {
                            toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                            return@setOnClickListener
                        }
                        // The amount sent is the preset when the field is empty, otherwise the
                        // parsed text, with 0f if parsing fails. Typing clears the preset and
                        // picking a preset clears the text, so only one source is set at a time.
                        // isLandlord is passed only in this branch.
                        vm.getTransactionForElec(
                            PaidType.PREPAID,
                            payMethod!!,
                            findViewById<EditText>(R.id.edit_amount).text.toString()
                                .let { if (it.isEmpty()) amount!! else it.toFloatOrNull() ?: 0f },
                            intent.getStringExtra(ROOM_ID) ?: "",
                            null,
                            null,
                            isLandlord = true
                        )
                    } else {
                        //线下支付
                        vm.getQrcode(intent.getStringExtra(ROOM_ID) ?: "")
                    }
                }
                //物业
                1 -> {
                    // The property branch uses the same minimum-amount check but has no offline
                    // path, and it does not pass isLandlord.
                    val isGreaterThan = amount?.toDouble()?.let {
                        it >= (vm.unitPrice ?: Double.MAX_VALUE)
                    } ?: let {
                        val editAmount = findViewById<EditText>(R.id.edit_amount).text.toString()
                        val amount = editAmount.toDoubleOrNull()
                        (amount ?: 0.toDouble()) >= (vm.unitPrice ?: Double.MAX_VALUE)
                    }
                    if (!isGreaterThan) {
                        toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                        return@setOnClickListener
                    }
                    vm.getTransactionForElec(
                        PaidType.PREPAID,
                        payMethod!!,
                        findViewById<EditText>(R.id.edit_amount).text.toString()
                            .let { if (it.isEmpty()) amount!! else it.toFloatOrNull() ?: 0f },
                        intent.getStringExtra(ROOM_ID) ?: "",
                        null,
                        null
                    )
                }
            }
        }

        // Each preset listener calls setText("") before setting its selection and amount. Because
        // that call can trigger this watcher, doing it in the other order would let the watcher
        // wipe the preset choice.
        findViewById<EditText>(R.id.edit_amount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit means the user is typing their own amount, so all preset buttons are
            // cleared, amount is reset and recharge is re-evaluated.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.one_tv).isSelected = false
                findViewById<TextView>(R.id.two_tv).isSelected = false
                findViewById<TextView>(R.id.three_tv).isSelected = false
                findViewById<TextView>(R.id.four_tv).isSelected = false
                findViewById<TextView>(R.id.five_tv).isSelected = false
                findViewById<TextView>(R.id.six_tv).isSelected = false
                amount = null
                setButtonEnable()
            }
        })
    }

    /**
     * Connects the view-model streams to the UI. Loading and error events are wrapped in
     * EventObserver, while qrcode, pay info, balance, methods and rate are plain LiveData
     * observers.
     */
    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })

        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this, toastUtils)
        })

        // A null or empty qrcode only shows a notice. Otherwise the qrcode is shown in a dialog.
        vm.qrcodeLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                toastUtils.show(getString(R.string.landlord_qrcode_notice))
            } else {
                val paymentQrcodeDialog = PaymentQrcodeDialog(this, it)
                paymentQrcodeDialog.show()
            }
        }

        // Dispatches on the payMethod selected when the transaction arrives, not on the method
        // list. payV2 blocks, so Alipay runs on a new thread and returns its result map to the UI
        // thread as message 1.
        vm.payInfoLiveData.observe(this) {
            when (payMethod) {
                PayMethod.ALIPAY -> {
                    Thread {
                        val payTask = PayTask(this)
                        val result = payTask.payV2(it.thirdResult, true)
                        val message = Message()
                        message.what = 1
                        message.obj = result
                        mHandler.sendMessage(message)
                    }.start()
                }

                PayMethod.WECHAT -> {
                    // thirdResult holds JSON for the WeChat fields that PayReq needs. It is parsed
                    // with Gson into PayInfoThirdResultWx.
                    val wxInfo = gson.fromJson(it.thirdResult, PayInfoThirdResultWx::class.java)
                    val req = PayReq()
                    req.appId = "YOUR_WX_APP_ID"
                    req.partnerId = wxInfo.partnerId
                    req.prepayId = wxInfo.prepayId
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = wxInfo.nonceStr
                    req.timeStamp = wxInfo.timeStamp
                    req.sign = wxInfo.sign
                    api.sendReq(req)
                }

                // Opens a WeChat mini program whose path is built from traNo.
                PayMethod.UNION_WECHAT -> {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID"
                    req.path = getWechatMiniprogramPath(it.traNo)
                    req.miniprogramType = getWechatMiniprogramType()
                    api.sendReq(req)
                }

                // The Alipay mini program URI is parsed with URI_INTENT_SCHEME and started as an
                // activity.
                PayMethod.UNION_ALIPAY -> {
                    val uri = getAlipayMiniprogramUri(it.traNo)
                    val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                    startActivity(intent)
                }

                // The union thirdResult JSON carries a tn inside appPayRequest, which goes to
                // UPPayAssistEx.startPay. onActivityResult then reads the pay_result extra.
                PayMethod.UNION_UNION_PAY -> {
                    val thirdResult = gson.fromJson(
                        it.thirdResult,
                        PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java
                    )
                    UPPayAssistEx.startPay(this, null, null, thirdResult.appPayRequest.tn, "00")
                }

                else -> {}
            }
        }

        // On success, the balance is reloaded and the presets, amount and text are cleared.
        // setText("") also fires the watcher, which re-runs setButtonEnable. payMethod stays
        // selected.
        vm.payStatusLiveData.observe(this, EventObserver {
            if (it) {
                toastUtils.show(getString(R.string.pay_successed))
                vm.getDeviceBalance(intent.getStringExtra(DEVICE_ID) ?: "")
                findViewById<TextView>(R.id.one_tv).isSelected = false
                findViewById<TextView>(R.id.two_tv).isSelected = false
                findViewById<TextView>(R.id.three_tv).isSelected = false
                findViewById<TextView>(R.id.four_tv).isSelected = false
                findViewById<TextView>(R.id.five_tv).isSelected = false
                findViewById<TextView>(R.id.six_tv).isSelected = false
                amount = null
                findViewById<EditText>(R.id.edit_amount).setText("")
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })

        vm.balanceLiveData.observe(this) {
            findViewById<TextView>(R.id.balance_tv).text = it.balance
        }

        // This getIntExtra uses a default of 1, while the other reads use 0. For landlords, any
        // UNION_ method reveals the amount and channel views and attaches their listeners, which
        // also switches the recharge click to the online path.
        vm.payMethodLiveData.observe(this) {
            if (intent.getIntExtra(TYPE, 1) == 0) {
                if (it.contains(PayMethod.UNION_UNION_PAY) || it.contains(PayMethod.UNION_ALIPAY) || it.contains(
                        PayMethod.UNION_WECHAT
                    )
                ) {
                    findViewById<View>(R.id.layout_pay_amount).visibility = View.VISIBLE
                    findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.edit_amount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE

                    initMoneyView()
                    initPaymentType()
                }
            }
            // Each listed method reveals its own button, and any UNION_ method reveals all three.
            // isUnionPay keeps the value from the last matching entry. For example, [UNION_WECHAT,
            // ALIPAY] ends with false.
            it.forEach {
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
        }

        // A null rate hides the label. Otherwise the rate is formatted into
        // R.string.transform_rate.
        vm.transformrateLiveData.observe(this) {
            if (it == null) {
                findViewById<TextView>(R.id.tv_transformrate).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_transformrate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_transformrate).text =
                    getString(R.string.transform_rate, it)
            }
        }
    }

    /**
     * Returns early when there is no data or no extras. The pay_result extra is compared
     * case-insensitively with "success", "fail" and "cancel", and any other value is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val str = data.extras ?: return
        val result = str.getString("pay_result") ?: ""

        Logger.d(str)
        Logger.d(str.toString())

        // Success posts message 4 to mHandler. Fail and cancel show a toast and cancel the
        // transaction directly.
        if (result.equals("success", true)) {
            val message = Message()
            message.what = 4
            mHandler.sendMessage(message)
        } else if (result.equals("fail", true)) {
            toastUtils.show(getString(R.string.pay_failed))
            vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
        } else if (result.equals("cancel", true)) {
            toastUtils.show(getString(R.string.pay_canceled))
            vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
        }
    }

    /**
     * Labels the six preset buttons through the R.string.yuan format and attaches their click
     * listeners. Each listener clears the text first, selects only its own button, stores its
     * amount and re-runs setButtonEnable.
     */
    private fun initMoneyView() {
        findViewById<TextView>(R.id.one_tv).text = getString(R.string.yuan, "10")
        findViewById<TextView>(R.id.two_tv).text = getString(R.string.yuan, "20")
        findViewById<TextView>(R.id.three_tv).text = getString(R.string.yuan, "30")
        findViewById<TextView>(R.id.four_tv).text = getString(R.string.yuan, "50")
        findViewById<TextView>(R.id.five_tv).text = getString(R.string.yuan, "100")
        findViewById<TextView>(R.id.six_tv).text = getString(R.string.yuan, "200")

        findViewById<TextView>(R.id.one_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = true
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false

            amount = 10f

            setButtonEnable()
        }
        findViewById<TextView>(R.id.two_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = true
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false

            amount = 20f

            setButtonEnable()
        }
        findViewById<TextView>(R.id.three_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = true
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false

            amount = 30f

            setButtonEnable()
        }
        findViewById<TextView>(R.id.four_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = true
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false

            amount = 50f

            setButtonEnable()
        }
        findViewById<TextView>(R.id.five_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = true
            findViewById<TextView>(R.id.six_tv).isSelected = false

            amount = 100f

            setButtonEnable()
        }
        findViewById<TextView>(R.id.six_tv).setOnClickListener {
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = true

            amount = 200f

            setButtonEnable()
        }
    }

    /**
     * Each channel button selects itself, clears the other two and stores a method based on
     * isUnionPay. wechat_tv gives UNION_WECHAT or WECHAT, alipay_tv gives UNION_ALIPAY or ALIPAY,
     * and unicon_tv gives UNION_UNION_PAY or UNION_PAY.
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
     * Recharge is enabled only when a channel is chosen and there is either a preset or non-empty
     * text. For example, WECHAT with a null amount and empty text is disabled, while typing "5"
     * enables it. The minimum against the unit price is checked only on click.
     */
    private fun setButtonEnable() {
        findViewById<TextView>(R.id.recharge_tv).isEnabled = if (payMethod == null) {
            false
        } else {
            if (amount == null) {
                val editAmount = findViewById<EditText>(R.id.edit_amount).text.toString()
                if (editAmount.isEmpty()) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
    }

    /**
     * The base activity reads this color because needSetStatusBarColor returns true.
     */
    override fun getStatusBarColor(): Int = R.color.white

    override fun needSetStatusBarColor(): Boolean = true

    /**
     * Intent extra keys shared by open(), onCreate, initView and the detail screen. "product_type"
     * is used as a literal in open() and in the detail click.
     */
    companion object {
        const val BALANCE_AMOUNT = "balance_amount"
        const val TYPE = "type"
        const val DEVICE_ID = "device_id"
        const val ROOM_ID = "room_id"
        const val PROPERTY_COMPANY_ID = "property_company_id"
        const val IS_ONLINE = "is_online"
        const val GATEWAY_COMMUNICATION_CODE = "gateway_communicationcode"
        const val DEVICE_CODE = "device_code"

        /**
         * The amount argument is the balance text shown before the refresh, and type 0 selects the
         * landlord layout. Nullable strings are stored as they are and read back with
         * getStringExtra.
         */
        @JvmStatic
        fun open(
            context: Context,
            amount: String = "0.00",
            type: Int = 0,
            deviceId: String,
            roomId: String,
            propertyCompanyId: String,
            isOnline: Boolean = false,
            gatewayCommunicationCode: String?,
            deviceCode: String?,
            productType: String?,
        ) {
            val intent = Intent(context, UserEleMeterBalanceActivity::class.java)
            intent.putExtra(BALANCE_AMOUNT, amount)
            intent.putExtra(TYPE, type)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(PROPERTY_COMPANY_ID, propertyCompanyId)
            intent.putExtra(IS_ONLINE, isOnline)
            intent.putExtra(DEVICE_CODE, deviceCode)
            intent.putExtra(GATEWAY_COMMUNICATION_CODE, gatewayCommunicationCode)
            intent.putExtra("product_type", productType)
            context.startActivity(intent)
        }
    }

    /**
     * Unregisters the bus tag so the event lambdas, which capture this activity and its handler,
     * are not called after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister("UserEleMeterBalanceActivity")
    }
}
