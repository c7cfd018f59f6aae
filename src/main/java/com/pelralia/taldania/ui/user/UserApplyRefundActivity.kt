/*
 * Shows a refund request screen where the user enters an amount, checks it against the maximum
 * refundable value from UserApplyRefundVM, and submits it. The companion's open() puts the amount,
 * transaction, room, device, gateway and product type values into the Intent extras. onCreate then
 * sets up the views, attaches the LiveData observers, and hands those extras to the view model
 * before calling subscribeMq and readEle. View-model updates refresh the refundable text, the
 * notice text and the loading dialog, and a state event closes the screen.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_apply_to_refund.*

@AndroidEntryPoint
class UserApplyRefundActivity : Hilt_UserApplyRefundActivity() {

    private val vm: UserApplyRefundVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_apply_to_refund)
        // startObserver runs before initData, so every observer is attached before the view model
        // receives the extras and starts its calls.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.apply_for_refund)
        tv_right_bar.text = getString(R.string.record_application)
        iv_back_bar.setOnClickListener { finish() }
        tv_right_bar.setOnClickListener {
            UserApplyRefundRecordActivity.open(this, intent.getStringExtra(ROOM_ID) ?: "")
        }
        // Until refundMaxLiveData emits, the refundable label shows the amount passed in the
        // Intent.
        refundable_tv.text = getString(R.string.refundable_amount, intent.getStringExtra(AMOUNT))
        all_refund_tv.setOnClickListener {
            // Fills the field with the view model's maximum, or with the Intent amount if no
            // maximum has been posted yet.
            refund_et.setText(vm.refundMaxLiveData.value ?: intent.getStringExtra(AMOUNT))
        }
        refund_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rules: empty input hides the delete icon and disables apply. Text that is not a
            // number, or equals zero, shows the delete icon but keeps apply disabled. Any other
            // number enables apply only when the maximum is above zero and the input does not
            // exceed it. For example, with a maximum of "120.50", "121" disables apply and "120.5"
            // enables it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    delete_iv.visibility = View.GONE
                    apply_tv.isEnabled = false
                } else {
                    if (s.toString().toFloatOrNull() != null && s.toString()
                            .toFloatOrNull() != 0f
                    ) {
                        delete_iv.visibility = View.VISIBLE
                        try {
                            // A missing or unparseable maximum becomes 0, so apply stays disabled
                            // until the view model posts a usable value.
                            val max = vm.refundMaxLiveData.value?.toFloatOrNull() ?: 0f
                            if (max <= 0) {
                                apply_tv.isEnabled = false
                                return
                            }
                            if (s.toString().toFloat() > max) {
                                apply_tv.isEnabled = false
                                return
                            }
                            apply_tv.isEnabled = true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            apply_tv.isEnabled = false
                        }
                    } else {
                        delete_iv.visibility = View.VISIBLE
                        apply_tv.isEnabled = false
                    }
                }
            }
        })
        delete_iv.setOnClickListener {
            // Setting empty text fires the watcher, which then hides this icon and disables apply.
            refund_et.setText("")
        }
        apply_tv.setOnClickListener {
            // Sends the raw field text; the transaction number falls back to an empty string when
            // the extra is absent.
            vm.applyRefund(intent.getStringExtra(TRANSACTION_NO) ?: "", refund_et.text.toString())
        }
        // The span offsets are fixed character positions in the formatted refund_notice string.
        // The second span covers one character because the count argument "3" is one character
        // long.
        val str = SpannableString(getString(R.string.refund_notice, "500000.00", "3"))
        str.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), 4, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), 21, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        notice_tv.text = str
    }

    private fun initData() {
        // Any of these extras may be null if the caller passed null to open().
        vm.deviceId = intent.getStringExtra(DEVICE_ID)
        vm.gatewayCommunicationCode = intent.getStringExtra(GATEWAY_COMMUNICATION_CODE)
        vm.traNo = intent.getStringExtra(TRANSACTION_NO)
        vm.deviceCode = intent.getStringExtra(DEVICE_CODE)
        vm.productType = intent.getStringExtra("product_type")
        vm.subscribeMq()
        vm.readEle()
    }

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
        // Every state event closes the screen, whatever value it carries.
        vm.state.observe(this, EventObserver {
            finish()
        })
        vm.countLiveData.observe(this, Observer {
            // Rebuilds the notice with the count from the view model. The second span's end grows
            // with the count's length, so "12" colours positions 21 to 23.
            val str =
                SpannableString(getString(R.string.refund_notice, "500000.00", it))
            str.setSpan(
                ForegroundColorSpan(getColor(R.color.red_21b)),
                4,
                13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(getColor(R.color.red_21b)),
                21,
                21 + it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            notice_tv.text = str
        })
        vm.refundMaxLiveData.observe(this, Observer {
            refundable_tv.text = getString(R.string.refundable_amount, it)
        })
        vm.readErrorExceptionEvent.observe(this, EventObserver {
            // Only the TIMEOUT read error shows a toast; other values are ignored here.
            if (it == UserApplyRefundVM.ReadError.TIMEOUT.value) {
                toastUtils.show(getString(R.string.read_timeout))
            }
        })
    }

    override fun getStatusBarColor(): Int = R.color.white

    override fun needSetStatusBarColor(): Boolean = true

    companion object {

        const val DEVICE_ID = "device_id"
        const val TRANSACTION_NO = "transactionNo"
        const val ROOM_ID = "room_id"
        const val AMOUNT = "amount"
        const val GATEWAY_COMMUNICATION_CODE = "gateway_communicationcode"
        const val DEVICE_CODE = "device_code"

        /**
         * amount defaults to "0.00". The product type key is a string literal, and initData reads
         * it back with the same literal.
         */
        @JvmStatic
        fun open(
            context: Context,
            amount: String? = "0.00",
            transactionNo: String,
            roomId: String,
            deviceId: String?,
            gatewayCommunicationCode: String?,
            deviceCode: String?,
            productType: String?
        ) {
            val intent = Intent(context, UserApplyRefundActivity::class.java)
            intent.putExtra(AMOUNT, amount)
            intent.putExtra(TRANSACTION_NO, transactionNo)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(GATEWAY_COMMUNICATION_CODE, gatewayCommunicationCode)
            intent.putExtra(DEVICE_CODE, deviceCode)
            intent.putExtra("product_type", productType)
            context.startActivity(intent)
        }
    }

}
