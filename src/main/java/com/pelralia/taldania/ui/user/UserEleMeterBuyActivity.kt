/*
 * Drives the electricity top-up screen for one meter: the user picks degrees or yuan, a preset or
 * typed quantity and a pay channel, then pays through Alipay, WeChat, UnionPay or their union
 * variants. The extras written by open() steer everything; TYPE picks landlord (0) or property (1)
 * requests and layout. Selections fill amount or electric, and the view model's calculation fills
 * the other one through electricCalcLiveData. Recharge validates, reads the meter, starts a
 * transaction and hands the pay info to an SDK. SDK results return by EventBus, onActivityResult
 * or a worker thread into mHandler, which asks for the transaction status; a success resets the
 * form.
 */
package com.pelralia.taldania.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.app.getAlipayMiniprogramUri
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.wechatMiniprogramType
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
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import com.google.android.material.internal.BaselineLayout
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserEleMeterBuyActivity : Hilt_UserEleMeterBuyActivity() {

    /**
     * Extra keys shared by open(), which writes them, and onCreate/initView, which read them back;
     * "product_type" is written and read as a bare literal rather than through a constant here.
     */
    companion object {
        const val BALANCE_AMOUNT = "balance_amount"
        const val DEVICE_ID = "device_id" //设备id
        const val ROOM_ID = "room_id" //房间id
        const val PROPERTY_COMPANY_ID = "property_company_id" //物业公司id
        const val GATEWAYCOMMUNICATION_CODE: String =
            "gatewaycommunication_code"
        const val COMMUNICATION_CODE: String = "communication_code"
        /**
         * Most reads use getIntExtra(TYPE, 0), so a missing extra takes the landlord path there;
         * the isLandlord check and the pay-method observer read it with a default of 1 instead.
         */
        const val TYPE = "type" //0：房东购电  1：物业购电

        /**
         * Packs every argument into extras and starts the screen; the two communication codes and
         * productType may be null and are stored as null extras, which read back as null strings.
         */
        @JvmStatic
        fun open(
            context: Context,
            amount: String = "0.00",
            type: Int = 0,
            deviceId: String,
            roomId: String,
            propertyCompanyId: String,
            gatewayCommunicationCode: String?,
            communicationCode: String?,
            productType: String?
        ) {
            val intent = Intent(context, UserEleMeterBuyActivity::class.java)
            intent.putExtra(BALANCE_AMOUNT, amount)
            intent.putExtra(TYPE, type)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(PROPERTY_COMPANY_ID, propertyCompanyId)
            intent.putExtra(GATEWAYCOMMUNICATION_CODE, gatewayCommunicationCode)
            intent.putExtra(COMMUNICATION_CODE, communicationCode)
            // The key must match the literal read back in initView when assigning vm.productType.
            intent.putExtra("product_type", productType)
            context.startActivity(intent)
        }
    }

    /**
     * Activity-scoped view model; it survives rotation, so its LiveData replays the last value to
     * observers re-attached in startObserver.
     */
    private val vm: UserEleMeterBalanceVM by viewModels()

    /**
     * Stays null until one of the pay buttons is tapped; setButtonEnable keeps recharge disabled
     * while it is null, and the payInfo observer switches on it to choose an SDK.
     */
    private var payMethod: PayMethod? = null

    /**
     * In degree mode electric holds the chosen degrees and amount the price calculated for them;
     * in yuan mode it is the reverse. Both are cleared to null whenever the mode, the typed text
     * or a finished payment resets the form.
     */
    private var amount: Float? = null
    private var electric: Float? = null

    /**
     * Set by the pay-method observer; when true, tapping a pay button picks the UNION_* variant of
     * that channel instead of the direct one.
     */
    private var isUnionPay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_electricity_buy)

        // initView runs first because it creates the WeChat api and copies extras into the view
        // model; the observers are then attached before the pay-method and rate requests below are
        // issued.
        initView()
        startObserver()

        val type = intent.getIntExtra(TYPE, 0)
        // Property purchases look pay methods up by property company id, landlord purchases by
        // room id with the extra flag set.
        if (type == 1) {
            vm.getPayMethod(intent.getStringExtra(PROPERTY_COMPANY_ID) ?: "")
        } else {
            vm.getPayMethod(intent.getStringExtra(ROOM_ID) ?: "", true)
        }

        // The transformer rate is requested only when a device id was passed; otherwise the rate
        // label keeps its layout default.
        intent.getStringExtra(DEVICE_ID)?.let { vm.transformRate(it) }

        // Direct WeChat payments report back through this event; success is routed through
        // mHandler with what = 2, while failure or cancel shows a toast and cancels the pending
        // transaction by the traNo of the last pay info.
        EventBus.register("UserEleMeterBuyActivity", Dispatchers.Main, WxPayResultEvent::class.java) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val msg = Message()
                    msg.what = 2
                    mHandler.sendMessage(msg)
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

        // Same handling for the union WeChat mini-program flow, using what = 3. Both registrations
        // use the same key, which onDestroy passes to unRegister.
        EventBus.register("UserEleMeterBuyActivity", Dispatchers.Main, UnionWxPayResultEvent::class.java) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    val msg = Message()
                    msg.what = 3
                    mHandler.sendMessage(msg)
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
     * Wires up the static views and listeners. It runs only once, from onCreate, before any pay
     * method is known.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.buy_elec)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        // The api is created and registered here so it is ready before payInfoLiveData can ask it
        // to send a WeChat request or open a mini program.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)
        api.registerApp(BuildConfig.WX_APP_ID)

        // Shows the balance passed by the caller until balanceLiveData supplies a refreshed one
        // after a payment.
        findViewById<TextView>(R.id.balance_tv).text =
            intent.getStringExtra(BALANCE_AMOUNT) ?: "0.00"

        // These view-model fields are assigned from the extras before prepayElecInitMqtt is
        // called.
        vm.gatewayCommunicationCode = intent.getStringExtra(GATEWAYCOMMUNICATION_CODE)
        vm.productType = intent.getStringExtra("product_type")
        vm.communicationCode = intent.getStringExtra(COMMUNICATION_CODE)

        vm.prepayElecInitMqtt()

        // Property purchases always get the quantity and pay-type sections straight away; landlord
        // purchases wait for payMethodLiveData to decide. The three pay buttons start hidden and
        // are revealed per available method by that observer.
        if (intent.getIntExtra(TYPE, 0) == 1) {
            findViewById<View>(R.id.layout_buy_amount).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
            findViewById<EditText>(R.id.edit_amount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.total_tv).visibility = View.VISIBLE
            findViewById<BaselineLayout>(R.id.line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
            findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
            findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE
            initMoneyView()
            initPaymentType()
            initBuyType()
            // Simulates a tap on the degree tab so the screen starts in degree mode with its
            // preset labels and hint.
            findViewById<TextView>(R.id.one_txt).callOnClick()
        }

        // The unit price backs the yuan-mode minimum check in the recharge handler; the owner type
        // mirrors TYPE.
        vm.getUnitPrice(
            intent.getStringExtra(ROOM_ID) ?: "",
            if (intent.getIntExtra(TYPE, 0) == 0) {
                "LANDLORD"
            } else {
                "PROPERTY"
            }
        )

        // Opens the purchase history for the same room and owner type.
        findViewById<TextView>(R.id.detail_tv).setOnClickListener {
            UserBuyElecRecordActivity.open(
                this,
                intent.getStringExtra(ROOM_ID) ?: "",
                if (intent.getIntExtra(TYPE, 0) == 0) {
                    RoomType.LANDLORD.value
                } else {
                    RoomType.PROPERTY.value
                }
            )
        }

        // Validates the chosen quantity and starts the meter read; the transaction itself starts
        // only when readResultEventLiveData fires.
        findViewById<TextView>(R.id.recharge_tv).setOnClickListener {
            when (intent.getIntExtra(TYPE, 0)) {
                0 -> {
                    // A hidden quantity section means the landlord has no union pay methods, so
                    // the room's QR code is requested instead of an in-app payment.
                    if (findViewById<View>(R.id.layout_buy_amount).visibility == View.VISIBLE) {
                        // In degree mode the price is the calculated amount; in yuan mode a typed
                        // value wins over the preset, and text that does not parse counts as 0,
                        // which then fails the minimum check below.
                        val amountStr = if (findViewById<TextView>(R.id.one_txt).isSelected) {
                            amount?.toDouble()
                        } else {
                            val amountEdit = findViewById<EditText>(R.id.edit_amount).text.toString()
                            if (amountEdit.isNotEmpty()) {
                                amountEdit.toDoubleOrNull() ?: 0.toDouble()
                            } else {
                                amount?.toDouble()
                            }
                        }
                        // Mirror of the price logic: in degree mode the typed degrees win over the
                        // preset, in yuan mode the calculated electric is used.
                        val electricStr = if (findViewById<TextView>(R.id.one_txt).isSelected) {
                            val electricEdit = findViewById<EditText>(R.id.edit_amount).text.toString()
                            if (electricEdit.isEmpty()) {
                                electric?.toDouble()
                            } else {
                                electricEdit.toDoubleOrNull() ?: 0.toDouble()
                            }
                        } else {
                            electric?.toDouble()
                        }
                        // Only the quantity the user controls is checked: at least 1 degree in
                        // degree mode, at least the unit price in yuan mode. A null value skips
                        // the check; for example 0.5 typed degrees is refused, 1 passes.
                        if (findViewById<TextView>(R.id.one_txt).isSelected) {
                            if (electricStr != null && electricStr < 1.toDouble()) {
                                toastUtils.show(getString(R.string.recharge_degree_ge_onedegree))
                                return@setOnClickListener
                            }
                        } else {
                            // The elvis binds before the comparison, so this is amountStr <
                            // (unitPrice ?: MAX_VALUE); with a unit price of 0.8, 0.5 yuan is
                            // refused and 5 passes, and while no unit price is loaded every
                            // non-null amount is refused.
                            if (amountStr != null
                                    && amountStr < vm.unitPrice ?: Double.MAX_VALUE) {
                                toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                                return@setOnClickListener
                            }
                        }
                        // Reads the meter by device id; a null device id is passed through as is.
                        vm.prepayReadElec(intent.getStringExtra(DEVICE_ID))
                    } else {
                        // Landlord without union methods: no amount is sent, only the room id for
                        // the QR code lookup.
                        vm.getQrcode(intent.getStringExtra(ROOM_ID) ?: "")
                    }
                }
                // Property purchases apply the same checks, but always read the meter, since their
                // quantity section is always shown.
                1 -> {
                    val amountStr = if (findViewById<TextView>(R.id.one_txt).isSelected) {
                        amount?.toDouble()
                    } else {
                        val amountEdit = findViewById<EditText>(R.id.edit_amount).text.toString()
                        if (amountEdit.isNotEmpty()) {
                            amountEdit.toDoubleOrNull() ?: 0.toDouble()
                        } else {
                            amount?.toDouble()
                        }
                    }
                    val electricStr = if (findViewById<TextView>(R.id.one_txt).isSelected) {
                        val electricEdit = findViewById<EditText>(R.id.edit_amount).text.toString()
                        if (electricEdit.isEmpty()) {
                            electric?.toDouble()
                        } else {
                            electricEdit.toDoubleOrNull() ?: 0.toDouble()
                        }
                    } else {
                        electric?.toDouble()
                    }
                    if (findViewById<TextView>(R.id.one_txt).isSelected) {
                        if (electricStr != null && electricStr < 1.toDouble()) {
                            toastUtils.show(getString(R.string.recharge_degree_ge_onedegree))
                            return@setOnClickListener
                        }
                    } else {
                        if (amountStr != null && amountStr < vm.unitPrice ?: Double.MAX_VALUE) {
                            toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                            return@setOnClickListener
                        }
                    }
                    vm.prepayReadElec(intent.getStringExtra(DEVICE_ID))
                }
            }
        }

        // Recalculates the counterpart value as the user types and keeps the preset buttons and
        // typed text mutually exclusive.
        findViewById<EditText>(R.id.edit_amount).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field falls back to the preset still held in electric or amount, if
                // any, and recalculates for it.
                if (s.toString().isEmpty()) {
                    if (findViewById<TextView>(R.id.one_txt).isSelected) {
                        electric?.let {
                            vm.getBuyElectricCalc(
                                if (intent.getIntExtra(TYPE, 0) == 0) {
                                    RoomType.LANDLORD
                                } else {
                                    RoomType.PROPERTY
                                },
                                intent.getStringExtra(ROOM_ID) ?: "",
                                it,
                                !findViewById<TextView>(R.id.one_txt).isSelected
                            )
                        }
                    } else {
                        amount?.let {
                            vm.getBuyElectricCalc(
                                if (intent.getIntExtra(TYPE, 0) == 0) {
                                    RoomType.LANDLORD
                                } else {
                                    RoomType.PROPERTY
                                },
                                intent.getStringExtra(ROOM_ID) ?: "",
                                it,
                                !findViewById<TextView>(R.id.one_txt).isSelected
                            )
                        }
                    }
                } else {
                    // Typing deselects every preset and drops both stored values, so only the
                    // typed number and its calculated counterpart are used; for example typing 15
                    // in yuan mode asks for the degrees 15 yuan buys.
                    findViewById<TextView>(R.id.one_tv).isSelected = false
                    findViewById<TextView>(R.id.two_tv).isSelected = false
                    findViewById<TextView>(R.id.three_tv).isSelected = false
                    findViewById<TextView>(R.id.four_tv).isSelected = false
                    findViewById<TextView>(R.id.five_tv).isSelected = false
                    findViewById<TextView>(R.id.six_tv).isSelected = false
                    amount = null
                    electric = null
                    // Any exception thrown by the calculation request is swallowed, so a bad
                    // keystroke never reaches the user.
                    try {
                        vm.getBuyElectricCalc(
                            if (intent.getIntExtra(TYPE, 0) == 0) {
                                RoomType.LANDLORD
                            } else {
                                RoomType.PROPERTY
                            },
                            intent.getStringExtra(ROOM_ID) ?: "",
                            s.toString().toFloatOrNull() ?: 0F,
                            !findViewById<TextView>(R.id.one_txt).isSelected
                        )
                    } catch (ignored: Exception) {
                    }
                }
                // Runs on both branches so the button follows every edit, including the field
                // being emptied.
                setButtonEnable()
            }
        })

    }

    /**
     * Attaches every LiveData observer; each one reads the current widget state when it fires
     * rather than state captured at attach time.
     */
    private fun startObserver() {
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

        // Fires after the meter read started by the recharge button and turns the current
        // selection into a transaction; payMethod, and whichever of amount or electric is taken
        // from the form here, must already be set by then.
        vm.readResultEventLiveData.observe(this, EventObserver {
            // True only when TYPE was explicitly 0; a missing extra counts as property here.
            val isLandlord = intent.getIntExtra(TYPE, 1) == 0
            // With no typed text both values come from the preset plus its calculated counterpart,
            // e.g. 20 degrees preset and its calculated price.
            if (findViewById<EditText>(R.id.edit_amount).text.toString().isEmpty()) {
                vm.startTransactionForBuyElec(
                    payMethod!!,
                    amount!!,
                    electric!!,
                    intent.getStringExtra(ROOM_ID) ?: "",
                    isLandlord
                )
            } else {
                // Typed degrees: price from the calculation, degrees from the field, unparsable
                // text sent as 0.
                if (findViewById<TextView>(R.id.one_txt).isSelected) {
                    vm.startTransactionForBuyElec(
                        payMethod!!,
                        amount!!,
                        findViewById<EditText>(R.id.edit_amount).text.toString().toFloatOrNull()
                            ?: 0F,
                        intent.getStringExtra(ROOM_ID) ?: "",
                        isLandlord
                    )
                } else {
                    // Typed yuan: amount from the field, degrees from the calculation.
                    vm.startTransactionForBuyElec(
                        payMethod!!,
                        findViewById<EditText>(R.id.edit_amount).text.toString().toFloatOrNull()
                            ?: 0F,
                        electric!!,
                        intent.getStringExtra(ROOM_ID) ?: "",
                        isLandlord
                    )
                }
            }
        })

        // A null or empty code means the landlord has no QR code set, so only a notice is shown.
        vm.qrcodeLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                toastUtils.show(getString(R.string.landlord_qrcode_notice))
            } else {
                PaymentQrcodeDialog(this, it).show()
            }
        }

        // Each pay info triggers exactly one SDK launch chosen by the payMethod selected at that
        // moment; traNo is kept in the LiveData value for the status checks and cancels that
        // follow.
        vm.payInfoLiveData.observe(this) { payInfoVo ->
            when (payMethod) {
                PayMethod.ALIPAY -> {
                    // payV2 runs on a worker thread and its result map is posted to mHandler with
                    // what = 1, so the view model is called back on the handler's thread.
                    val thread = Thread(Runnable {
                        val alipay = PayTask(this@UserEleMeterBuyActivity)
                        val result = alipay.payV2(payInfoVo.thirdResult, true)
                        val msg = Message()
                        msg.what = 1
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    })
                    thread.start()
                }
                PayMethod.WECHAT -> {
                    // thirdResult is JSON carrying the WeChat order fields; they are copied into a
                    // PayReq with this app's id, and the outcome arrives later through
                    // WxPayResultEvent.
                    val poThirdResultWx =
                        gson.fromJson(payInfoVo.thirdResult, PayInfoThirdResultWx::class.java)
                    val req = PayReq()
                    req.appId = BuildConfig.WX_APP_ID
                    req.partnerId = poThirdResultWx.partnerId
                    req.prepayId = poThirdResultWx.prepayId
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = poThirdResultWx.nonceStr
                    req.timeStamp = poThirdResultWx.timeStamp
                    req.sign = poThirdResultWx.sign
                    api.sendReq(req)
                }
                PayMethod.UNION_WECHAT -> {
                    // Opens the mini program at a path built from the transaction number; its
                    // outcome arrives through UnionWxPayResultEvent.
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "gh_placeholder" //这是小程序原始ID
                    req.path = getWechatMiniprogramPath(payInfoVo.traNo)
                    req.miniprogramType = wechatMiniprogramType
                    api.sendReq(req)
                }
                PayMethod.UNION_ALIPAY -> {
                    // The Alipay mini program is started from an intent-scheme URI built from
                    // traNo; no result path is handled here, so this branch adds no status check
                    // of its own.
                    startActivity(Intent.parseUri(getAlipayMiniprogramUri(payInfoVo.traNo), Intent.URI_INTENT_SCHEME));
                }
                PayMethod.UNION_UNION_PAY -> {
                    // Parses the union thirdResult and starts the UnionPay control with its tn;
                    // the control's answer comes back in onActivityResult.
                    val thirdResult = gson.fromJson(
                        payInfoVo.thirdResult,
                        PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java
                    )
                    UPPayAssistEx.startPay(this, null, null, thirdResult.appPayRequest.tn, "00");
                }
                else -> {

                }
            }
        }

        // A confirmed payment refreshes the meter balance and resets presets, stored values and
        // typed text, keeping the current mode; a false result only shows a failure toast.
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
                electric = null
                findViewById<EditText>(R.id.edit_amount).setText("")
                // Restores the plain prefix for the current mode, dropping the calculated figure
                // from the previous purchase.
                if (findViewById<TextView>(R.id.one_txt).isSelected) {
                    findViewById<TextView>(R.id.total_tv).text = getString(
                        R.string.total
                    )
                } else {
                    findViewById<TextView>(R.id.total_tv).text = getString(R.string.almost)
                }
                setButtonEnable()
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })

        // Replaces the caller-supplied balance shown in initView.
        vm.balanceLiveData.observe(this) {
            findViewById<TextView>(R.id.balance_tv).text = it.electricBalance
        }


        // For landlords the pay methods decide whether in-app purchase is offered at all: a union
        // method shows and initialises the quantity section, any other hides it and enables
        // recharge for the QR path.
        vm.payMethodLiveData.observe(this) {
            if (intent.getIntExtra(TYPE, 1) == 0) {
                it.forEach {
                    // Each element rewrites the visibility, so the final element of the list
                    // decides whether the section stays visible; every union element re-runs the
                    // init calls and resets the form to degree mode.
                    if (it == PayMethod.UNION_UNION_PAY || it == PayMethod.UNION_ALIPAY || it == PayMethod.UNION_WECHAT) {
                        findViewById<View>(R.id.layout_buy_amount).visibility = View.VISIBLE
                        findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.edit_amount).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.total_tv).visibility = View.VISIBLE
                        findViewById<BaselineLayout>(R.id.line).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
                        findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
                        findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE
                        initMoneyView()
                        initPaymentType()
                        initBuyType()
                        findViewById<TextView>(R.id.one_txt).callOnClick()
                    } else {
                        findViewById<View>(R.id.layout_buy_amount).visibility = View.GONE
                        findViewById<View>(R.id.layout_pay_type).visibility = View.GONE
                        findViewById<EditText>(R.id.edit_amount).visibility = View.GONE
                        findViewById<TextView>(R.id.total_tv).visibility = View.GONE
                        findViewById<BaselineLayout>(R.id.line).visibility = View.GONE
                        findViewById<TextView>(R.id.recharge_tv).isEnabled = true
                    }
                }
            }
            // Reveals a button per available method; isUnionPay takes the value of the last
            // Alipay, WeChat, UnionPay or union element in the list, and a union element reveals
            // all three buttons.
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
                    // Any union method makes all three channels selectable, each then mapped to
                    // its UNION_* variant in initPaymentType.
                    PayMethod.UNION_UNION_PAY,
                    PayMethod.UNION_WECHAT,
                    PayMethod.UNION_ALIPAY -> {
                        findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                        isUnionPay = true
                    }
                    else -> {
                    }
                }
            }
        }

        // The calculation answers for the mode that asked: in degree mode the value is a price and
        // is stored in amount, in yuan mode it is degrees stored in electric.
        vm.electricCalcLiveData.observe(this) {
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                val calc = SpannableString(getString(R.string.total) + it + getString(R.string.yuan1))
                // Only the number and unit are coloured: the span starts after the prefix, so with
                // a prefix of length 3 and value 12.5 the span covers the characters after those
                // first 3 through the end of the text.
                calc.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), getString(R.string.total).length, calc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.total_tv).text = calc
                amount = it
            } else {
                val calc = SpannableString(getString(R.string.almost) + it + getString(R.string.degree))
                calc.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), getString(R.string.almost).length, calc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.total_tv).text = calc
                electric = it
            }
            setButtonEnable()
        }

        // A null rate hides the label; otherwise it is formatted into the transform_rate string.
        vm.transformrateLiveData.observe(this) {
            if (it == null) {
                findViewById<TextView>(R.id.tv_transformer_rate).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_transformer_rate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_transformer_rate).text =
                    getString(R.string.transform_rate, it)
            }
        }
    }

    // Handler
    // what：1 支付宝结果，2 微信支付结果，3 银联微信结果，4 银联支付控件结果
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Created with the no-argument Handler constructor during activity construction, so
        // messages run on that thread's looper; every branch reads traNo from the current
        // payInfoLiveData value.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // msg.obj is the map returned by payV2 on the worker thread.
                    val result = PayResult(msg.obj as Map<String?, String?>)

                    val resultInfo: String? = result.result

                    val resultStatus: String? = result.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Even on success the server is asked for the status instead of trusting
                        // the client result.
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // This code cancels the transaction instead of checking it.
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        // Any other status code still asks the server, which decides the final
                        // outcome.
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }

                }
                // WeChat, union WeChat and UnionPay control successes all end in the same server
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
                else -> {
                }
            }
        }

    }

    /**
     * Shared parser for the WeChat and UnionPay thirdResult JSON.
     */
    private val gson = Gson()
    /**
     * Assigned in initView; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var api: IWXAPI

    /**
     * Receives the UnionPay control's answer in the "pay_result" extra; values other than success,
     * fail or cancel are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without extras, such as a returning activity that set none, are ignored.
        if (data != null && data.extras != null) {
            val str = data.extras!!.getString("pay_result") ?: ""
            if (str.equals("success", ignoreCase = true)) {
                val msg = Message()
                msg.what = 4
                mHandler.sendMessage(msg)
            } else if (str.equals("fail", ignoreCase = true)) {
                toastUtils.show(getString(R.string.pay_failed))
                vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
            } else if (str.equals("cancel", ignoreCase = true)) {
                toastUtils.show(getString(R.string.pay_canceled))
                vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
            }
        }
    }

    /**
     * Labels the six preset buttons in yuan and gives each a click handler; the handlers share one
     * pattern and differ only in the value stored.
     */
    private fun initMoneyView() {
        findViewById<TextView>(R.id.one_tv).text = getString(R.string.yuan, "10")
        findViewById<TextView>(R.id.two_tv).text = getString(R.string.yuan, "20")
        findViewById<TextView>(R.id.three_tv).text = getString(R.string.yuan, "30")
        findViewById<TextView>(R.id.four_tv).text = getString(R.string.yuan, "50")
        findViewById<TextView>(R.id.five_tv).text = getString(R.string.yuan, "100")
        findViewById<TextView>(R.id.six_tv).text = getString(R.string.yuan, "200")
        // Selecting a preset deselects the others, stores 10 as degrees or yuan by mode, clears
        // typed text and requests the counterpart value.
        findViewById<TextView>(R.id.one_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = true
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 10F
            } else {
                amount = 10F
            }
            // Clearing the field before getTotal matters: getTotal only calculates when the field
            // is empty.
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
        findViewById<TextView>(R.id.two_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = true
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 20F
            } else {
                amount = 20F
            }
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
        findViewById<TextView>(R.id.three_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = true
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 30F
            } else {
                amount = 30F
            }
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
        findViewById<TextView>(R.id.four_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = true
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 50F
            } else {
                amount = 50F
            }
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
        findViewById<TextView>(R.id.five_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = true
            findViewById<TextView>(R.id.six_tv).isSelected = false
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 100F
            } else {
                amount = 100F
            }
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
        findViewById<TextView>(R.id.six_tv).setOnClickListener {
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = true
            if (findViewById<TextView>(R.id.one_txt).isSelected) {
                electric = 200F
            } else {
                amount = 200F
            }
            findViewById<EditText>(R.id.edit_amount).setText("")
            getTotal()
            setButtonEnable()
        }
    }

    /**
     * Makes the three pay buttons mutually exclusive and maps each to a PayMethod, picking the
     * union variant when isUnionPay is set.
     */
    private fun initPaymentType() {
        findViewById<TextView>(R.id.wechat_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = true
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            // For example, with isUnionPay true WeChat maps to UNION_WECHAT, so payInfoLiveData
            // opens the mini program instead of sending a PayReq.
            payMethod = if (isUnionPay) {
                PayMethod.UNION_WECHAT
            } else {
                PayMethod.WECHAT
            }
            setButtonEnable()
        }
        findViewById<TextView>(R.id.alipay_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = true
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = if (isUnionPay) {
                PayMethod.UNION_ALIPAY
            } else {
                PayMethod.ALIPAY
            }
            setButtonEnable()
        }
        findViewById<TextView>(R.id.unicon_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = true
            payMethod = if (isUnionPay) {
                PayMethod.UNION_UNION_PAY
            } else {
                PayMethod.UNION_PAY
            }
            setButtonEnable()
        }
    }

    /**
     * Switches between degree mode (one_txt) and yuan mode (two_txt); the other handlers test
     * one_txt.isSelected to decide which mode is active.
     */
    private fun initBuyType() {
        findViewById<TextView>(R.id.one_txt).setOnClickListener {
            findViewById<TextView>(R.id.one_txt).isSelected = true
            findViewById<TextView>(R.id.two_txt).isSelected = false
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            // Switching modes drops both stored values and deselects presets, since a figure
            // chosen in one unit means nothing in the other.
            amount = null
            electric = null
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).text = getString(R.string.ten_degree)
            findViewById<TextView>(R.id.two_tv).text = getString(R.string.twenty_degree)
            findViewById<TextView>(R.id.three_tv).text = getString(R.string.thirty_degree)
            findViewById<TextView>(R.id.four_tv).text = getString(R.string.fifty_degree)
            findViewById<TextView>(R.id.five_tv).text = getString(R.string.one_hundred_degree)
            findViewById<TextView>(R.id.six_tv).text = getString(R.string.two_hundred_degree)
            findViewById<EditText>(R.id.edit_amount).hint =
                getString(R.string.please_input_the_other_buy_degree)
            findViewById<TextView>(R.id.total_tv).text = getString(R.string.total)
        }
        // Yuan mode: presets and hint switch to yuan, and the total label uses the
        // approximate-degrees prefix.
        findViewById<TextView>(R.id.two_txt).setOnClickListener {
            findViewById<TextView>(R.id.one_txt).isSelected = false
            findViewById<TextView>(R.id.two_txt).isSelected = true
            findViewById<TextView>(R.id.one_tv).isSelected = false
            findViewById<TextView>(R.id.two_tv).isSelected = false
            findViewById<TextView>(R.id.three_tv).isSelected = false
            findViewById<TextView>(R.id.four_tv).isSelected = false
            findViewById<TextView>(R.id.five_tv).isSelected = false
            findViewById<TextView>(R.id.six_tv).isSelected = false
            amount = null
            electric = null
            findViewById<EditText>(R.id.edit_amount).setText("")
            findViewById<TextView>(R.id.one_tv).text = getString(R.string.ten_yuan)
            findViewById<TextView>(R.id.two_tv).text = getString(R.string.twenty_yuan)
            findViewById<TextView>(R.id.three_tv).text = getString(R.string.thirty_yuan)
            findViewById<TextView>(R.id.four_tv).text = getString(R.string.fifty_yuan)
            findViewById<TextView>(R.id.five_tv).text = getString(R.string.one_hundred_yuan)
            findViewById<TextView>(R.id.six_tv).text = getString(R.string.two_hundred_yuan)
            findViewById<EditText>(R.id.edit_amount).hint =
                getString(R.string.please_input_the_other_buy_amount)
            findViewById<TextView>(R.id.total_tv).text = getString(R.string.almost)
        }
    }

    /**
     * Enabled only with a pay method plus a preset, a calculated value or typed text; e.g. a
     * 20-degree preset without a pay method stays disabled.
     */
    private fun setButtonEnable() {
        findViewById<TextView>(R.id.recharge_tv).isEnabled = payMethod != null &&
                (amount != null ||
                        electric != null ||
                        findViewById<EditText>(R.id.edit_amount).text.toString().isNotEmpty())
    }

    /**
     * Requests the counterpart for the stored preset only when nothing is typed; the value is
     * non-null-asserted, so callers must set electric or amount first, as the preset handlers do.
     */
    private fun getTotal() {
        if (findViewById<EditText>(R.id.edit_amount).text.toString().isEmpty()) {
            vm.getBuyElectricCalc(
                if (intent.getIntExtra(TYPE, 0) == 0) {
                    RoomType.LANDLORD
                } else {
                    RoomType.PROPERTY
                },
                intent.getStringExtra(ROOM_ID) ?: "",
                if (findViewById<TextView>(R.id.one_txt).isSelected) {
                    electric
                } else {
                    amount
                }!!,
                !findViewById<TextView>(R.id.one_txt).isSelected
            )
        }
    }

    /**
     * Removes the EventBus registration made under this key in onCreate so events stop reaching a
     * finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister("UserEleMeterBuyActivity")
    }

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }


    /**
     * Always true, so the colour above is used for this screen.
     */
    override fun needSetStatusBarColor(): Boolean {
        return true
    }
}
