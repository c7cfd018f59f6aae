/*
 * Shows one month's property bill for a room and lets the user pay it through Alipay, WeChat,
 * UnionPay or their union variants. onCreate wires the views, registers view-model observers and
 * then loads the bill for the month given in the intent. The Alipay worker thread, the two WeChat
 * result events and UnionPay's activity result all end either in a transaction cancel or in a
 * message to mHandler, which asks the server to confirm the transaction held in payInfoLiveData.
 * The answer arrives on payStatusLiveData and closes the screen on success. State shared across
 * these paths is payMethod, picked by selector taps; isUnionPay, set from the offered methods; and
 * date, parsed in initData.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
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
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserPropertyPayActivity : Hilt_UserPropertyPayActivity() {
    /**
     * Intent extra keys, filled by open and read back in initView and initData.
     */
    companion object {
        const val ROOM_ID = "room_id"
        const val YEAR_MONTH = "year_month"

        /**
         * A null yearMonth is stored as an empty string, which initData treats like a missing
         * value and falls back to the current month; a real value is expected as yyyyMM, e.g.
         * "202403".
         */
        @JvmStatic
        fun open(context: Context, roomId: String, yearMonth: String?) {
            val intent = Intent(context, UserPropertyPayActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(YEAR_MONTH, yearMonth ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * Set only by the selector taps in initPaymentType, and stays null until one is tapped;
     * setButtonEnable enables pay_tv only once this is non-null.
     */
    private var payMethod: PayMethod? = null
    /**
     * Decides whether a selector tap maps to a plain method or to its UNION_ counterpart; written
     * only by the payMethodLiveData observer.
     */
    private var isUnionPay = false
    /**
     * Shared by the WeChat direct-pay branch and the mini-program launch branch of the payInfo
     * observer, so it must be created in initView before any payment starts.
     */
    private lateinit var api: IWXAPI
    private val vm: UserPropertyPayVM by viewModels()
    /**
     * The billed month, assigned in initData and read by the bill observer. LiveData observers run
     * only once the activity is started, so the read comes after onCreate has set it.
     */
    private lateinit var date: Date

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_property_pay)
        initView()
        startObserver()
        initData()
        // Both registrations use the simple class name as their key, and onDestroy removes them
        // with that same key. Success is routed to mHandler as what=2, so it reaches the same
        // status check as the other methods; failure or cancel cancels the transaction named by
        // the current pay info.
        EventBus.register(
            this::class.java.simpleName,
            Dispatchers.Main,
            WxPayResultEvent::class.java
        ) {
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

                else -> {
                }
            }
        }
        // Handles the union WeChat mini-program flow the same way, signalling success as what=3.
        EventBus.register(
            this::class.java.simpleName,
            Dispatchers.Main,
            UnionWxPayResultEvent::class.java
        ) {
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

                else -> {
                }
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text =
            getString(R.string.property_fee_payment)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.bill_list)
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            UserPropertyBillRecodeActivity.open(this, intent.getStringExtra(ROOM_ID) ?: "")
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.registerApp("YOUR_WX_APP_ID")
        initPaymentType()
        // All three selectors start hidden, and the payMethodLiveData observer reveals only those
        // the server offers.
        findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
        findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
        findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE
        findViewById<TextView>(R.id.pay_tv).setOnClickListener {
            // Requests a transaction for the chosen method, the bill id and the bill year. The
            // response arrives on payInfoLiveData, whose observer then starts the actual payment.
            vm.getTransactionForProp(
                payMethod!!,
                vm.propertyBillDetailLiveData.value!!.id,
                vm.propertyBillDetailLiveData.value!!.year
            )
        }
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // A null bill shows the empty-state layout, hides the receipt link and skips all other
        // binding.
        vm.propertyBillDetailLiveData.observe(this, Observer {
            it ?: run {
                findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.no_data_cl).visibility =
                    View.VISIBLE
                return@Observer
            }
            // With date parsed from "202403", this shows 2024, then the year string, then 03, then
            // the month string.
            findViewById<View>(R.id.recharge)
                .findViewById<TextView>(R.id.month_tv).text =
                SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}").format(
                    date
                )
            // "#.##" keeps at most two decimals and drops trailing zeros: 100.0 shows as "100" and
            // 12.5 as "12.5".
            findViewById<TextView>(R.id.amount_tv).text =
                DecimalFormat("#.##").format(it.amount)
            findViewById<TextView>(R.id.room_tv).text =
                "${it.buildingName}${it.roomNumber}"
            findViewById<TextView>(R.id.property_company_tv).text = it.companyName
            // One calendar is reused: it is set to day 1 for the start and then moved for the end.
            // For March 2024 the cycle reads 2024-03-01 - 2024-03-31.
            val beginDate = GregorianCalendar.getInstance()
            beginDate.time = date
            beginDate[Calendar.DAY_OF_MONTH] = 1
            val beginDateStr = SimpleDateFormat("yyyy-MM-dd").format(beginDate.time)
            // Day 0 of the next month is the last day of the billed month
            beginDate.add(Calendar.MONTH, 1)
            beginDate[Calendar.DAY_OF_MONTH] = 0
            val endDate = SimpleDateFormat("yyyy-MM-dd").format(beginDate.time)
            findViewById<TextView>(R.id.bill_cycle_tv).text =
                "${beginDateStr} - ${endDate}"
            findViewById<TextView>(R.id.bill_amount_tv).text =
                "${DecimalFormat("#.##").format(it.amount)}${getString(R.string.yuan1)}"
            // Paid bills hide the payment selector and the pay button, and show a receipt link
            // only when the bill carries a transaction number.
            if (it.billStatus) {
                findViewById<TextView>(R.id.state_tv).text = getString((R.string.paid))
                findViewById<TextView>(R.id.state_tv).setTextColor(getColor(R.color.green_d5e))
                findViewById<TextView>(R.id.state_tv).background =
                    getDrawable(R.drawable.shape_green_d5e_8_circle2)
                findViewById<View>(R.id.layout_pay_type).visibility = View.GONE
                findViewById<TextView>(R.id.pay_tv).visibility = View.GONE
                if (it.traNo.isNotEmpty()) {
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.receipt_tv)
                        .setOnClickListener(object : View.OnClickListener {
                            // Captured once when the listener is built and used as the key for the
                            // stored last-click time.
                            var receiptTv: TextView = findViewById(R.id.receipt_tv)
                            override fun onClick(v: View?) {
                                val currentTime = System.currentTimeMillis()
                                try {
                                    // Ignore repeated clicks within one second
                                    if (currentTime - getLastClickTime(receiptTv) > 1000 || receiptTv is Checkable) {
                                        setLastClickTime(receiptTv, currentTime)
                                        UserReceiptActivity.open(
                                            this@UserPropertyPayActivity,
                                            it.traNo
                                        )
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        })
                } else {
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
                }
            } else {
                // Unpaid bills show the selector and the pay button and hide the receipt link.
                findViewById<TextView>(R.id.state_tv).text = getString((R.string.unpaid))
                findViewById<TextView>(R.id.state_tv).setTextColor(getColor(R.color.red_21b))
                findViewById<TextView>(R.id.state_tv).background =
                    getDrawable(R.drawable.shape_red_21b_8_circle2)
                findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pay_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
            }
        })
        // Fires when the server returns a transaction. The branch follows the method the user
        // chose, not anything in the response, and a method with no branch does nothing.
        vm.payInfoLiveData.observe(this, Observer {
            when (payMethod) {
                PayMethod.ALIPAY -> {
                    // PayTask.payV2 blocks until Alipay finishes, so it runs on a worker thread.
                    // Its result map is handed to mHandler as what=1 so it is handled back on the
                    // main thread.
                    Thread {
                        val alipay = PayTask(this)
                        val result = alipay.payV2(it.thirdResult, true)
                        val msg = Message()
                        msg.what = 1
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }.start()
                }

                PayMethod.WECHAT -> {
                    // thirdResult is a JSON string holding the WeChat prepay fields. The outcome
                    // comes back later as a WxPayResultEvent.
                    val payInfo = gson.fromJson(it.thirdResult, PayInfoThirdResultWx::class.java)
                    val req = PayReq()
                    req.appId = "YOUR_WX_APP_ID"
                    req.partnerId = payInfo.partnerId
                    req.prepayId = payInfo.prepayId
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = payInfo.nonceStr
                    req.timeStamp = payInfo.timeStamp
                    req.sign = payInfo.sign
                    api.sendReq(req)
                }

                PayMethod.UNION_ALIPAY -> {
                    // Union Alipay opens a mini-program through an intent URI built from the
                    // transaction number.
                    val uri = getAlipayMiniprogramUri(it.traNo)
                    startActivity(Intent.parseUri(uri, Intent.URI_INTENT_SCHEME))
                }

                PayMethod.UNION_WECHAT -> {
                    // Union WeChat launches a mini-program at a path built from traNo, and its
                    // outcome arrives as a UnionWxPayResultEvent.
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINIPROGRAM_ID"
                    req.path = getWechatMiniprogramPath(it.traNo)
                    req.miniprogramType = getWechatMiniprogramType()
                    api.sendReq(req)
                }

                PayMethod.UNION_UNION_PAY -> {
                    // The UnionPay order number is read from the nested appPayRequest.tn field,
                    // and the result comes back through onActivityResult.
                    val payInfo =
                        gson.fromJson(it.thirdResult, PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java)
                    UPPayAssistEx.startPay(this, null, null, payInfo.appPayRequest.tn, "00")
                }

                else -> {}
            }
        })
        // Final verdict after checkTransactionStatus: success closes the screen, while failure
        // leaves it open so the bill can be paid again.
        vm.payStatusLiveData.observe(this, EventObserver {
            if (it) {
                toastUtils.show(getString(R.string.pay_successed))
                finish()
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })
        // Methods are applied in list order, so isUnionPay reflects the last recognized entry:
        // [UNION_ALIPAY, ALIPAY] shows all three selectors but leaves isUnionPay false. Any union
        // entry reveals all three selectors.
        vm.payMethodLiveData.observe(this, Observer {
            it.forEach { payMethod ->
                when (payMethod) {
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

                    PayMethod.UNION_ALIPAY, PayMethod.UNION_WECHAT, PayMethod.UNION_UNION_PAY -> {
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the "pay_result" extra. "success" is routed to the status check as what=4, while
        // "fail" and "cancel" cancel the transaction; any other value, or missing extras, does
        // nothing.
        data?.let {
            it.extras?.let { bundle ->
                val msg: String = it.getExtras()?.getString("pay_result") ?: ""
                Logger.d(bundle)
                Logger.d(bundle.toString())
                if (msg.equals("success", ignoreCase = true)) {
                    val msg = Message()
                    msg.what = 4
                    mHandler.sendMessage(msg)
                } else if (msg.equals("fail", ignoreCase = true)) {
                    toastUtils.show(getString(R.string.pay_failed))
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                } else if (msg.equals("cancel", ignoreCase = true)) {
                    toastUtils.show(getString(R.string.pay_canceled))
                    vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                }
            }
        }
    }

    private fun initData() {
        // "202403" parses to 1 March 2024 in local time, and a missing or empty extra gives the
        // current time. The date is reformatted as yyyyMM for the request, so only year and month
        // reach the view model.
        date = if (!intent.getStringExtra(YEAR_MONTH).isNullOrEmpty()) {
            SimpleDateFormat("yyyyMM").parse(intent.getStringExtra(YEAR_MONTH))
        } else {
            Date(System.currentTimeMillis())
        }
        vm.getPropertyBillDetail(
            intent.getStringExtra(ROOM_ID) ?: "",
            SimpleDateFormat("yyyyMM").format(date)
        )
    }

    private fun initPaymentType() {
        // The three selectors act as a single-choice group. Each tap selects itself, clears the
        // other two, recomputes payMethod from isUnionPay and refreshes the pay button.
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
            // In plain mode this selector maps to UNION_PAY, and in union mode to UNION_UNION_PAY.
            payMethod = if (isUnionPay) PayMethod.UNION_UNION_PAY else PayMethod.UNION_PAY
            setButtonEnable()
        }
    }

    private fun setButtonEnable() {
        findViewById<TextView>(R.id.pay_tv).isEnabled = payMethod != null
    }

    // 1: Alipay SDK result; 2: WeChat pay success; 3: union WeChat success; 4: UnionPay success
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Every non-Alipay success signal only asks the server to confirm the transaction,
                // rather than trusting the client-side result.
                2, 3, 4 -> {
                    vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                }

                1 -> {
                    // msg.obj is the map returned by payV2 on the worker thread.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // Only resultStatus "6001" cancels the transaction. "9000" and every other
                    // code lead to a server status check, so outcomes other than "6001" are
                    // settled by the server.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }
            }
        }
    }

    /**
     * Removes both EventBus handlers registered in onCreate, using the same class-name key.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(this::class.java.simpleName)
    }

    /**
     * Requests a white status bar; needSetStatusBarColor returns true to opt in.
     */
    override fun getStatusBarColor() = R.color.white
    override fun needSetStatusBarColor() = true
}
