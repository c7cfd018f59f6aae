/*
 * Shows one month's electricity bill for a room and lets the user pay it. The displayed month
 * lives in the shared calendar field. setTime writes that month, relabels the arrows and asks the
 * view model for the bill, and the bill's LiveData picks the paid, outstanding or payable layout.
 * A payable bill triggers a payment-method request, whose result reveals the method buttons. The
 * pay button then requests a transaction, passed to the WeChat or Alipay SDK, or a landlord QR
 * code. The Alipay result returns through mHandler, which asks the view model to check or cancel
 * the transaction, and a reported success reloads the month.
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
import com.alipay.sdk.app.PayTask
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.PayResult
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.PaymentQrcodeDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@AndroidEntryPoint
class UserBillDetailActivity: Hilt_UserBillDetailActivity() {

    /**
     * Intent keys read back by initData, setTime, setButtonEnable and the click handlers. Each of
     * those reads the extras from the launching intent rather than caching them.
     */
    companion object {

        const val ROOM_ID = "room_id"
        const val ROOM_TYPE = "room_type"
        const val DATE = "date"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String, date: String = "") {
            val intent = Intent(context, UserBillDetailActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            intent.putExtra(DATE, date)
            context.startActivity(intent)
        }

    }

    /**
     * Created and registered in initView, which runs before any observer can deliver pay info. The
     * payInfoLiveData observer may therefore call sendReq on it without a null check.
     */
    private lateinit var api: IWXAPI
    private val vm by viewModels<UserElecBillDetailVM>()
    /**
     * Holds the month being viewed and is shared by setTime, the arrow clicks, the bill observer
     * and payStatusLiveData. Any of them moving it changes which month the next reload or arrow
     * click starts from.
     */
    private val calendar = GregorianCalendar.getInstance()
    /**
     * The method picked in initPaymentType, or null. The bill observer clears it on every load.
     * For property rooms the pay button stays disabled while it is null, and payInfoLiveData uses
     * it to choose the SDK.
     */
    private var payMethod: PayMethod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bill_detail)
        // Views and listeners come first, then observers, then initData. The first bill request
        // made by setTime therefore already has an observer to receive its result.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.bill_detail)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        // The app id is used both to create and to register the API before any WeChat payment
        // request is sent.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)
        api.registerApp(BuildConfig.WX_APP_ID)

        initPaymentType()

        findViewById<TextView>(R.id.next_month_tv).setOnClickListener {
            // Both arrows move the calendar by one month from wherever it sits and reload through
            // setTime. After a bill loads, that position is the last day of the bill month, and
            // Calendar.add clamps the day when the target month is shorter.
            calendar.add(Calendar.MONTH, 1)
            setTime(calendar.time)
        }
        findViewById<TextView>(R.id.last_month_tv).setOnClickListener {
            calendar.add(Calendar.MONTH, -1)
            setTime(calendar.time)
        }

        val payButton = findViewById<TextView>(R.id.btn1)
        payButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - payButton.lastClickTime > 1000L || payButton is Checkable) {
                    payButton.lastClickTime = currentTimeMillis
                    // A missing room type falls back to PROPERTY. An unrecognised value matches
                    // neither branch below, so the tap does nothing.
                    val roomType = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
                    if (roomType == RoomType.LANDLORD.value) {
                        // Landlord rooms act on the server-supplied method list, not on the user's
                        // pick. One tap acts once: the first union method in the list starts a
                        // transaction request, and with no union method a QR code request is made.
                        (vm.payMethodLiveData.value?.firstOrNull { it == PayMethod.UNION_UNION_PAY || it == PayMethod.UNION_ALIPAY || it == PayMethod.UNION_WECHAT }
                                ?: vm.payMethodLiveData.value?.firstOrNull())?.let {
                            if (it == PayMethod.UNION_UNION_PAY || it == PayMethod.UNION_ALIPAY || it == PayMethod.UNION_WECHAT) {
                                vm.getTransactionForElec(
                                        PaidType.POST_PAID,
                                        it,
                                        vm.userElectricBillDetailLiveData.value?.amount?.toFloatOrNull()
                                                ?: 0f,
                                        null,
                                        billId = vm.userElectricBillDetailLiveData.value?.id ?: "",
                                        year = vm.userElectricBillDetailLiveData.value?.year ?: 0,
                                        isLandlord = true
                                )
                            } else {
                                val roomId = intent.getStringExtra(ROOM_ID) ?: ""
                                vm.getQrcode(roomId)
                            }
                        }
                    } else if (roomType == RoomType.PROPERTY.value) {

                        // Only reachable with a method chosen, since setButtonEnable keeps the
                        // button disabled for property rooms while payMethod is null. If it were
                        // still null, the resulting exception would land in the catch below and
                        // only be printed.
                        vm.getTransactionForElec(
                            PaidType.POST_PAID,
                            payMethod!!,
                            vm.userElectricBillDetailLiveData.value?.amount?.toFloatOrNull() ?: 0f,
                            null,
                            billId = vm.userElectricBillDetailLiveData.value?.id ?: "",
                            year = vm.userElectricBillDetailLiveData.value?.year ?: 0
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun startObserver() {
        // Toggles the base activity's progress dialog. Wrapping in EventObserver lets each
        // emission act once.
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

        // A month with no bill hides the state, payment and receipt views and shows the
        // empty-state layout. The error is also handed to handleException.
        vm.noDataLiveData.observe(this, EventObserver {

            findViewById<View>(R.id.pay_layout).visibility = View.GONE
            findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.btn1).visibility = View.GONE
            findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.no_data_cl).visibility = View.VISIBLE

            // When the next-month arrow is showing (a past month), the previous-month arrow is
            // hidden, so the user can only step forward. In the current month the previous arrow
            // stays.
            if (findViewById<TextView>(R.id.next_month_tv).visibility != View.GONE) {
                findViewById<TextView>(R.id.last_month_tv).visibility = View.GONE
            }

            handleException(it, this, toastUtils)

        })

        // Every load resets the method buttons, their selection and payMethod before choosing a
        // layout. A method picked for another month can never carry over.
        vm.userElectricBillDetailLiveData.observe(this) {
            findViewById<ConstraintLayout>(R.id.no_data_cl).visibility = View.GONE
            findViewById<TextView>(R.id.last_month_tv).visibility = View.VISIBLE

            val date = Date(System.currentTimeMillis())
            // bill month
            val parse2 = SimpleDateFormat("yyyyMM").parse(it.month)
            // The cycle is worked out from the calendar, which setTime left on the displayed
            // month, rather than from parse2. Setting the day to 1 gives the first day. Adding a
            // month and then setting the day to 0 rolls back to the last day of the original
            // month, so a 30-day month prints yyyy-MM-01 - yyyy-MM-30. The calendar is left on
            // that last day.
            calendar.set(Calendar.DAY_OF_MONTH, 1) // get first day of month
            val first = SimpleDateFormat("yyyy-MM-dd").format(calendar.time).toString()
            calendar.add(Calendar.MONTH, 1) // plus one month
            calendar.set(Calendar.DAY_OF_MONTH, 0) // get last day of month
            val last = SimpleDateFormat("yyyy-MM-dd").format(calendar.time).toString()
            findViewById<TextView>(R.id.billing_cycle_tv).text = "$first - $last"

            findViewById<TextView>(R.id.billing_cycle_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.billing_cycle_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.payment_time_tv).text = it.paymentTime
            findViewById<View>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.wechat_tv).visibility = View.GONE
            findViewById<TextView>(R.id.alipay_tv).visibility = View.GONE
            findViewById<TextView>(R.id.unicon_tv).visibility = View.GONE
            findViewById<TextView>(R.id.wechat_tv).isSelected = false
            findViewById<TextView>(R.id.alipay_tv).isSelected = false
            findViewById<TextView>(R.id.unicon_tv).isSelected = false
            payMethod = null
            setButtonEnable()

            // A paid bill shows the paid state with amount, usage, bill date and payment time, and
            // hides the pay button.
            if (it.billStatus) {

                findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.payment_time_txt).visibility = View.VISIBLE
                findViewById<TextView>(R.id.payment_time_tv).visibility = View.VISIBLE

                findViewById<TextView>(R.id.bill_date_txt).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bill_date_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bill_date_tv).text = it.updateTime
                findViewById<TextView>(R.id.btn1).visibility = View.GONE
                findViewById<TextView>(R.id.state_tv).text = getString(R.string.paid)
                findViewById<TextView>(R.id.state_tv)
                        .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                this.getDrawable(R.mipmap.icon_paid),
                                null,
                                null
                        )

                findViewById<TextView>(R.id.bill_amount_tv).text =
                    "${it.amount}${getString(R.string.yuan1)}"

                findViewById<TextView>(R.id.electricity_used_tv).text =
                    "${it.electricUsed}${getString(R.string.degree)}"
                val roomType = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value

                // A receipt link appears only for property rooms whose bill carries a transaction
                // number. Its listener captures this bill, so a later load installs a fresh one.
                if (roomType != RoomType.PROPERTY.value || it.traNo.isEmpty()) {
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.VISIBLE
                    val bill = it
                    val receiptView = findViewById<TextView>(R.id.receipt_tv)
                    receiptView.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        try {
                            // ignore repeated clicks within one second
                            if (currentTimeMillis - receiptView.lastClickTime > 1000L || receiptView is Checkable) {
                                receiptView.lastClickTime = currentTimeMillis
                                UserReceiptActivity.open(this, bill.traNo, bill.id)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // An unpaid bill for the current calendar month is shown as outstanding with no
                // pay button. Unpaid bills of any other month get the payment layout.
                if (parse2.year == date.year && parse2.month == date.month) {
                    findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.pay_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.btn1).visibility = View.GONE
                    findViewById<TextView>(R.id.state_tv).text = getString(R.string.outstanding)
                    findViewById<TextView>(R.id.state_tv)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    this.getDrawable(R.mipmap.icon_outstanding),
                                    null,
                                    null
                            )
                    findViewById<TextView>(R.id.bill_amount_tv).text =
                        "${it.amount}${getString(R.string.yuan1)}"

                    findViewById<View>(R.id.state_layout).findViewById<TextView>(R.id.electricity_used_tv).text =
                        "${it.electricUsed}${getString(R.string.degree)}"
                    findViewById<TextView>(R.id.bill_date_txt).visibility = View.GONE
                    findViewById<TextView>(R.id.bill_date_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.payment_time_txt).visibility = View.GONE
                    findViewById<TextView>(R.id.payment_time_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE

                } else {
                    findViewById<View>(R.id.state_layout).visibility = View.GONE
                    findViewById<View>(R.id.pay_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                    findViewById<View>(R.id.pay_type).visibility = View.VISIBLE

                    val roomType = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value

                    // Landlord rooms look up methods by room id with the landlord flag. All other
                    // types use the property company id. The payMethodLiveData observer then
                    // reveals the matching buttons.
                    if (roomType == RoomType.LANDLORD.value) {
                        vm.getPayMethod(it.roomId, true)
                    } else {
                        vm.getPayMethod(it.propertyCompanyId)
                    }
                    findViewById<TextView>(R.id.btn1).text = getString(R.string.pay)
                    findViewById<TextView>(R.id.payment_time_txt).visibility = View.GONE
                    findViewById<TextView>(R.id.payment_time_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.bill_date_txt).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bill_date_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.bill_date_tv).text = it.updateTime
                    findViewById<TextView>(R.id.amount_et).text = it.amount
                    findViewById<View>(R.id.pay_layout).findViewById<TextView>(R.id.electricity_used_tv).text =
                        getString(R.string.electricity_used) + "：" + it.electricUsed + getString(
                                R.string.degree
                        )
                    // breakDate is read as yyyyMMdd. Date.month is zero-based, so 1 is added to
                    // get the month shown in the notice, next to the day of month.
                    it.breakDate?.let { str ->
                        if (str.isNotEmpty()) {
                            val format = SimpleDateFormat("yyyyMMdd")
                            val date1 = format.parse(str)
                            findViewById<TextView>(R.id.notice_tv).text =
                                getString(
                                        R.string.pay_notice,
                                        (date1.month + 1).toString(),
                                        date1.date.toString()
                                )
                        }
                    }
                }
            }

        }

        // Only ever makes method buttons visible; hiding them is done by the bill observer before
        // getPayMethod is called. Union methods get no button here, since the landlord pay path
        // picks them straight from this list.
        vm.payMethodLiveData.observe(this) {
            it.forEach {
                when (it) {
                    PayMethod.WECHAT -> {
                        findViewById<TextView>(R.id.wechat_tv).visibility = View.VISIBLE
                    }
                    PayMethod.ALIPAY -> {
                        findViewById<TextView>(R.id.alipay_tv).visibility = View.VISIBLE
                    }
                    PayMethod.UNION_PAY -> {
                        findViewById<TextView>(R.id.unicon_tv).visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        }

        vm.qrcodeLiveData.observe(this) {
            // A null or empty code shows a toast instead of the dialog.
            if (it.isNullOrEmpty()) {
                toastUtils.show(getString(R.string.landlord_qrcode_notice))
            } else {
                val dialog = PaymentQrcodeDialog(this, it)
                dialog.show()
            }
        }

        vm.payInfoLiveData.observe(this) {
            // Branches on the user's pick, not on the returned data. Only WECHAT and ALIPAY start
            // an SDK call here; UNION_PAY, the union methods and null do nothing in this observer.
            when (payMethod) {
                PayMethod.WECHAT -> {
                    val req = PayReq()
                    req.appId = ""
                    req.partnerId = ""
                    req.prepayId = ""
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = ""
                    req.timeStamp = ""
                    req.sign = ""
                    api.sendReq(req)
                }
                PayMethod.ALIPAY -> {
                    // payV2 runs on a worker thread. Its result map is posted to mHandler with
                    // what = 1, so the follow-up view model calls happen on the main thread.
                    Thread {
                        val alipay = PayTask(this)
                        val result = alipay.payV2(it.thirdResult, true)
                        val msg = Message()
                        msg.what = 1
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }.start()
                }
                else -> {
                }
            }
        }

        // On success the same month is reloaded, since the calendar still sits inside the
        // displayed bill month. Failure only shows a toast.
        vm.payStatusLiveData.observe(this, EventObserver {
            if (it) {
                toastUtils.show(getString(R.string.pay_successed))
                setTime(calendar.time)
            } else {
                toastUtils.show(getString(R.string.pay_failed))
            }
        })

    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // msg.obj is the map returned by payV2, which PayResult wraps to expose the status
                // string.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val res = payResult.result
                val resultStatus = payResult.resultStatus
                when {
                    // A status of 9000 leads to a transaction status check and 6001 leads to
                    // cancelling the transaction. Any other status also checks. All three read
                    // traNo from the pay info that started this payment.
                    TextUtils.equals(resultStatus, "9000") -> {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                    TextUtils.equals(resultStatus, "6001") -> {
                        vm.cancelTransaction(vm.payInfoLiveData.value!!.traNo)
                    }
                    else -> {
                        vm.checkTransactionStatus(vm.payInfoLiveData.value!!.traNo)
                    }
                }
            }
        }
    }

    private fun initData() {
        // With no date extra the current month is shown. Otherwise the yyyyMM extra is parsed; an
        // unparsable value would throw here in onCreate.
        if (intent.getStringExtra(DATE).isNullOrEmpty()) {
            calendar.time = Date(System.currentTimeMillis())
            setTime(Date(System.currentTimeMillis()))
        } else {
            val date1 = SimpleDateFormat("yyyyMM").parse(intent.getStringExtra(DATE))
            calendar.time = date1
            setTime(date1)
        }
    }

    /**
     * The three buttons act as a single-choice group: each click selects itself, clears the other
     * two, stores its method and re-evaluates the pay button.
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
        // Landlord rooms can always press pay, since the method comes from the server list.
        // Property rooms need a picked method. Any other room type leaves the enabled state
        // untouched.
        val roomType = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        if (roomType == RoomType.LANDLORD.value) {
            findViewById<TextView>(R.id.btn1).isEnabled = true
        } else if (roomType == RoomType.PROPERTY.value) {
            findViewById<TextView>(R.id.btn1).isEnabled = payMethod != null
        }
    }

    private fun setTime(time: Date) {
        findViewById<TextView>(R.id.month_tv).text =
            SimpleDateFormat("yyyy${getString(R.string.year)}MM${getString(R.string.month)}").format(time)

        // The calendar is set to the requested month, then walked +1, -2, +1 to read the
        // neighbouring month labels, ending back on the same instant. For a January time, +1 gives
        // month index 1 and label 2, and -2 gives December, index 11, label 12.
        calendar.time = time

        val date2 = Date(System.currentTimeMillis())
        // No next-month arrow is offered for the current month, so the user cannot page into
        // future months.
        if (time.year == date2.year && time.month == date2.month) {
            findViewById<TextView>(R.id.next_month_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.next_month_tv).visibility = View.VISIBLE
        }
        calendar.add(Calendar.MONTH, 1)
        findViewById<TextView>(R.id.next_month_tv).text =
            "${calendar.time.month + 1}${getString(R.string.month)}"
        findViewById<TextView>(R.id.next_month_tv)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.mipmap.arrow_right, null),
                null
            )
        calendar.add(Calendar.MONTH, -2)
        findViewById<TextView>(R.id.last_month_tv).text =
            "${calendar.time.month + 1}${getString(R.string.month)}"
        findViewById<TextView>(R.id.last_month_tv)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.arrow_left, null),
                null,
                null,
                null
            )
        calendar.add(Calendar.MONTH, 1)

        val roomId = intent.getStringExtra(ROOM_ID) ?: ""
        // Unlike the other reads, a missing room type is passed on as an empty string rather than
        // PROPERTY. The request always uses the yyyyMM form of the given time.
        val roomType = intent.getStringExtra(ROOM_TYPE) ?: ""
        val date = SimpleDateFormat("yyyyMM").format(time)

        vm.getBillDetail(roomId, roomType, date)
    }

    /**
     * Overrides read by BaseActivity to colour the status bar with light icons.
     */
    override fun getStatusBarColor(): Int {
        return R.color.red_21b
    }

    override fun getStatusBarDarkFont(): Boolean {
        return false
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

}
