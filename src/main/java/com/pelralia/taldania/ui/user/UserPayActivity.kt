/*
 * Shows one month's electricity bill for a room and lets the user pay it, from four launch extras
 * set by open. onCreate wires the views, attaches observers to the view model, then asks for the
 * bill detail and, for property rooms, the payment methods the company allows. Landlord rooms skip
 * method choice and fetch a QR code shown in a dialog. Property rooms need a chosen payMethod; the
 * pay info that comes back goes to the Alipay SDK on a worker thread, whose result is posted to
 * mHandler to check or cancel the transaction. payMethod is state shared by the method buttons,
 * the pay click and the pay-info observer.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayInfoVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillElectricBillDetailVo
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint
class UserPayActivity : Hilt_UserPayActivity() {

    /**
     * Source of every LiveData observed here; mHandler also reads payInfoLiveData from it to get
     * the transaction number.
     */
    private val vm by viewModels<UserEleMeterBalanceVM>()
    /**
     * Null until one of the three method buttons is tapped; setButtonEnable keeps the pay button
     * disabled for property rooms while it is null, which the payMethod!! in the pay click relies
     * on.
     */
    private var payMethod: PayMethod? = null
    private lateinit var api: IWXAPI

    companion object {
        const val ROOM_ID = "room_id"
        const val ROOM_TYPE = "room_type"
        const val YEAR_MONTH = "year_month"
        const val PROPERTY_COMPANY_ID = "property_company_id"

        // Message id for the Alipay result
        private const val SDK_PAY_FLAG = 1

        /**
         * The room type is stored as its value string, and every reader compares the extra against
         * RoomType values, falling back to PROPERTY when it is missing.
         */
        @JvmStatic
        fun open(
            context: Context, roomId: String, roomType: RoomType, yearMonth: String,
            companyId: String
        ) {
            val intent = Intent(context, UserPayActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType.value)
            intent.putExtra(YEAR_MONTH, yearMonth)
            intent.putExtra(PROPERTY_COMPANY_ID, companyId)
            context.startActivity(intent)
        }
    }

    override fun getStatusBarColor(): Int = R.color.white
    override fun needSetStatusBarColor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so the views and click handlers exist before any observer updates
        // them, and observers are attached before initData sends the requests.
        setContentView(R.layout.activity_user_pay)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.pay)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.registerApp("YOUR_WX_APP_ID")

        // A type matching neither LANDLORD nor PROPERTY leaves the layout visibility unchanged.
        val type = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        if (type == RoomType.LANDLORD.value) {
            findViewById<View>(R.id.layout_pay_type).visibility = View.GONE
        } else if (type == RoomType.PROPERTY.value) {
            // The row is shown with all method buttons hidden; startObserverPayMethod reveals only
            // those the company returns.
            findViewById<View>(R.id.layout_pay_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
            findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
            findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE
        }

        // For a property room this first call disables the pay button, since no method is chosen
        // yet.
        setButtonEnable()
        initPaymentType()

        findViewById<TextView>(R.id.pay_tv).setOnClickListener {
            // The amount is parsed from the displayed text, so "12.50" becomes 12.5f; bill id and
            // year fall back to "" and 0 when no detail has loaded.
            val type = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
            if (type == RoomType.LANDLORD.value) {
                // The landlord path only requests the QR code; the answer arrives through
                // qrcodeLiveData.
                vm.getQrcode(intent.getStringExtra(ROOM_ID) ?: "")
            } else if (type == RoomType.PROPERTY.value) {
                vm.getTransactionForElec(
                    PaidType.POST_PAID,
                    payMethod!!,
                    findViewById<TextView>(R.id.pay_amount_tv).text.toString().toFloat(),
                    null,
                    vm.billDetailLiveData.value?.id ?: "",
                    vm.billDetailLiveData.value?.year ?: 0
                )
            }
        }
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver() {
            if (it) showDialog() else dismissDialog()
        })

        vm.toastErrorLiveData.observe(this, EventObserver() {
            handleException(it, this, toastUtils)
        })

        vm.billDetailLiveData.observe(this) {
            startObserverBillDetail(it)
        }

        vm.payInfoLiveData.observe(this) {
            startObserverPayInfo(it)
        }

        // Success shows a toast and closes the screen; failure only shows a toast and leaves the
        // screen open to try again.
        vm.payStatusLiveData.observe(this, EventObserver() {
            if (it) {
                toastUtils.show(getString(R.string.pay_successed))
                finish()
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })

        vm.payMethodLiveData.observe(this) {
            startObserverPayMethod(it)
        }

        vm.qrcodeLiveData.observe(this) {
            startObserverQrcode(it)
        }

        // The no-data layout is shown only when the event carries false; nothing here hides it
        // again.
        vm.noDataLiveData.observe(this, EventObserver() {
            if (!it) {
                findViewById<ConstraintLayout>(R.id.no_data_cl).visibility = View.VISIBLE
            }
        })
    }

    private fun startObserverBillDetail(value: UserBillElectricBillDetailVo) {
        // When billStatus is false the bill amount is shown as due; otherwise the amounts show
        // 0.00 and the notice is cleared.
        if (!value.billStatus) {
            findViewById<TextView>(R.id.pay_amount_tv).text = value.amount
            findViewById<TextView>(R.id.rest_tv).text =
                getString(R.string.rest_to_pay, value.amount)
            if (!value.breakDate.isNullOrEmpty()) {
                // breakDate is read as yyyyMMdd and Date.month is zero-based, so a value with MM
                // 03 and dd 05 gives month index 2, shown as 3, and day 5.
                val deadlineDate = SimpleDateFormat("yyyyMMdd").parse(value.breakDate)
                findViewById<TextView>(R.id.notice_tv).text = getString(
                    R.string.pay_notice,
                    (deadlineDate.month + 1).toString(), deadlineDate.date.toString()
                )
            }
        } else {
            findViewById<TextView>(R.id.pay_amount_tv).text = "0.00"
            findViewById<TextView>(R.id.rest_tv).text =
                getString(R.string.rest_to_pay, "0.00")
            findViewById<TextView>(R.id.notice_tv).text = ""
        }
    }

    private fun startObserverPayInfo(value: PayInfoVo) {
        // The branch follows the method selected on screen, not anything carried in the pay info.
        when (payMethod) {
            PayMethod.ALIPAY -> {                                             //支付宝支付
                // payV2 waits until the payment flow ends, so it runs off the main thread and
                // hands its result map to mHandler instead of touching views or the view model
                // here.
                object : Thread() {
                    override fun run() {
                        val payResult = PayTask(this@UserPayActivity)
                            .payV2(value.thirdResult, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = payResult
                        mHandler.sendMessage(msg)
                    }
                }.start()
            }
            PayMethod.WECHAT -> {                                           // 微信支付
                val req = PayReq()
                req.appId = ""
                req.partnerId = ""
                req.prepayId = ""
                req.nonceStr = ""
                req.timeStamp = ""
                req.packageValue = "Sign=WXPay"
                req.sign = ""
                api.sendReq(req)
            }
            PayMethod.UNION_PAY -> {                                        //银联支付
            }
            else -> {
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the result map from payV2, wrapped to read the status fields.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    payResult.result                                                                    // 支付宝返回此次支付结果及加签
                    val resultStatus = payResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {                                 // 判断resultStatus 为9000则代表支付成功
                        // Each outcome reads traNo from payInfoLiveData, which must still hold the
                        // pay info that started this payment or the !! throws.
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {        //代表用户取消了支付
                            vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                        } else vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }
            }
        }
    }

    /**
     * Buttons are only ever made visible here; methods absent from the list stay hidden from
     * initView.
     */
    private fun startObserverPayMethod(list: ArrayList<PayMethod>) {
        for (method in list) {
            when (method) {
                PayMethod.ALIPAY -> findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                PayMethod.WECHAT -> findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                PayMethod.UNION_PAY -> findViewById<TextView>(R.id.unicon_tv).visibility =
                    View.VISIBLE
                else -> {}
            }
        }
    }

    private fun startObserverQrcode(qrcode: String?) {
        // Null or empty means no landlord QR code, so a notice is shown instead of the dialog.
        if (qrcode.isNullOrEmpty()) {
            toastUtils.show(getString(R.string.landlord_qrcode_notice))
        } else {
            PaymentQrcodeDialog(this, qrcode).show()
        }
    }

    private fun initData() {
        // Bill detail is requested for both room types; the type extra is turned back into an enum
        // with valueOf.
        vm.getElecBillDetail(
            intent.getStringExtra(ROOM_ID) ?: "",
            RoomType.valueOf(intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.name),
            intent.getStringExtra(YEAR_MONTH) ?: ""
        )
        val type = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        // Payment methods are fetched only for property rooms, with an empty company id when the
        // extra is missing.
        if (type == RoomType.PROPERTY.value) {
            vm.getPayMethod(intent.getStringExtra(PROPERTY_COMPANY_ID) ?: "")
        }
    }

    /**
     * Each button selects itself, clears the other two, records its method and rechecks the pay
     * button, so at most one stays selected.
     */
    private fun initPaymentType() {
        findViewById<TextView>(R.id.wechat_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = true
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = PayMethod.WECHAT
            setButtonEnable()
        }
        findViewById<TextView>(R.id.alipay_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = true
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = PayMethod.ALIPAY
            setButtonEnable()
        }
        findViewById<TextView>(R.id.unicon_tv).setOnClickListener {
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = true
            payMethod = PayMethod.UNION_PAY
            setButtonEnable()
        }
    }

    private fun setButtonEnable() {
        val type = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        // Landlord rooms can always pay because they only request a QR code; property rooms need a
        // method.
        if (type == RoomType.LANDLORD.value) {
            findViewById<TextView>(R.id.pay_tv).isEnabled = true
        } else if (type == RoomType.PROPERTY.value) {
            findViewById<TextView>(R.id.pay_tv).isEnabled = !(payMethod == null)
        }
    }
}
