/*
 * Runs the landlord screen for buying electricity, recharging or paying for a room, picked by the
 * payment-type extra (0, 1 or 2). Input in the amount field goes to the view model, and its
 * LiveData outputs (room detail, trial calculation, stats, conversion rate, loading, errors,
 * payment result) are rendered here and feed the confirm button's enabled state. onCreate wires
 * the views first, then registers observers, then requests data. In buy mode the activity keeps
 * amount and electric as shared state, and the confirm button is enabled only once both are known.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_landlord_recharge.*

@AndroidEntryPoint
class LandlordRechargeActivity : Hilt_LandlordRechargeActivity() {

    companion object {
        const val ROOM_ID = "room_id"
        const val PAYMENT_TYPE = "payment_type"
        const val OVERDUE = "overdue"

        /**
         * Puts the room id, payment type and overdue text into the intent; the overdue value is
         * only read back in pay mode (2), where it pre-fills the amount field.
         */
        @JvmStatic
        fun open(
            context: Context,
            roomId: String,
            paymentType: Int,
            overdue: String = "0.00",
        ) {
            val intent = Intent(context, LandlordRechargeActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(PAYMENT_TYPE, paymentType)
            intent.putExtra(OVERDUE, overdue)
            context.startActivity(intent)
        }
    }

    override fun needSetStatusBarColor() = true
    override fun getStatusBarColor() = R.color.white


    // Scoped to this activity, so the form list and the unit price it holds live as long as the
    // screen does.
    private val vm: LandlordRechargeVM by viewModels()

    // 购电金额
    private var amount: Float? = null

    // 可购电度
    private var electric: Float? = null


    private val adapter by lazy { FormAdapter() }


    // Observers are registered before initData so that responses to the requests it starts are not
    // missed.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_recharge)
        initView()
        startObserver()
        initData()
    }


    // Sets titles, hints and visibility per payment type; only buy mode (0) shows the kWh/money
    // toggle and electricity stats, and any other value leaves the layout defaults.
    private fun initView() {
        when (intent.getIntExtra(PAYMENT_TYPE, 0)) {
            0 -> {
                tv_title_bar.text = getString(R.string.buy_elec)
                tv_pay_hint.text = getString(R.string.buy_elec)
                one_txt.visibility = View.VISIBLE
                two_txt.visibility = View.VISIBLE
                line2.visibility = View.VISIBLE
                total_tv.visibility = View.VISIBLE
                rest_elec.visibility = View.VISIBLE
                total_elec.visibility = View.VISIBLE
                total_buy_elec.visibility = View.VISIBLE
                tv_unit_pay.visibility = View.GONE
                // The toggle listeners must be set before callOnClick below, or the default
                // selection would not run.
                initBuyType()
                // Starts buy mode in kWh input mode with both values cleared and the button
                // disabled.
                one_txt.callOnClick()
                recharge_tv.text = getString(R.string.confirm_that_the_money_has_been_received_and_buy)
            }
            1 -> {
                tv_title_bar.text = getString(R.string.recharge)
                tv_pay_hint.text = getString(R.string.recharge)
                tv_paycount_hint.text = getString(R.string.recharge_amount)
                et_pay.hint = getString(R.string.please_input_the_recharge_amount)
                recharge_tv.text = getString(R.string.confirm_that_the_money_has_been_received_and_recharge)
            }
            2 -> {
                tv_title_bar.text = getString(R.string.pay)
                tv_pay_hint.text = getString(R.string.pay)
                tv_paycount_hint.text = getString(R.string.pay_count)
                et_pay.hint = getString(R.string.please_input_paycount)
                recharge_tv.text = getString(R.string.confirm_that_the_money_has_been_received_and_pay)
            }
        }

        iv_back_bar.setOnClickListener { finish() }

        recycler.addItemDecoration(
            LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5)
        )
        recycler.adapter = adapter

        et_pay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // The payment type is read again from the intent on every change, since it never
            // changes for this activity.
            override fun afterTextChanged(s: Editable?) {
                when (intent.getIntExtra(PAYMENT_TYPE, 0)) {
                    0 -> {
                        if (!s.toString().isNullOrEmpty()) {
                            try {
                                // In kWh mode the typed number is the electric value and the price
                                // is unknown until the trial calculation returns; in money mode
                                // the roles swap.
                                if (one_txt.isSelected) {
                                    electric = s.toString().toFloatOrNull()
                                    amount = null
                                } else {
                                    amount = s.toString().toFloatOrNull()
                                    electric = null
                                }
                                // Typically disables the button here, because the other value was
                                // just set to null; calcLiveData fills it and re-enables.
                                isBtnEnable()
                                // 试算
                                vm.getBuyElectricCalc(
                                    intent.getStringExtra(ROOM_ID) ?: "",
                                    s.toString().toFloatOrNull() ?: 0f,
                                    !one_txt.isSelected
                                )
                            } catch (ex: Exception) {

                            }
                        } else {
                            // An empty field clears both values, so a stale calculation cannot
                            // keep the button enabled.
                            amount = null
                            electric = null
                            isBtnEnable()
                        }
                    }
                    else -> {
                        // Recharge and pay modes only require a non-empty field; validation
                        // happens on click.
                        recharge_tv.isEnabled = !s.isNullOrEmpty()
                    }
                }
            }
        })

        // Checks minimums per mode before calling the matching view model payment call.
        recharge_tv.setOnClickListener {
            when (intent.getIntExtra(PAYMENT_TYPE, 0)) {
                0 -> {
                    if (one_txt.isSelected) {
                        // kWh purchases below 1 are rejected, e.g. typing 0.5 shows a toast and
                        // sends nothing.
                        if (electric != null && electric!! < 1f) {
                            toastUtils.show(getString(R.string.recharge_degree_ge_onedegree))
                            return@setOnClickListener
                        }
                    } else {
                        // A null unit price becomes Double.MAX_VALUE, so with no price loaded
                        // every money amount is rejected.
                        if (amount != null && amount!! < (vm.unitPrice
                                ?: Double.MAX_VALUE)
                        ) {
                            toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                            return@setOnClickListener
                        }
                    }
                    // Both values are non-null here because the button is only enabled when
                    // isBtnEnable saw both set.
                    vm.buyPay(
                        intent.getStringExtra(ROOM_ID) ?: "",
                        amount!!,
                        electric!!,
                    )
                }
                1 -> {
                    if (one_txt.isSelected) {
                        if (electric != null && electric!! < 1f) {
                            toastUtils.show(getString(R.string.recharge_degree_ge_onedegree))
                            return@setOnClickListener
                        }
                    } else {
                        // Reads the raw field text as a Double; text that does not parse skips the
                        // unit-price check and is passed on as typed.
                        if (et_pay.text.toString()
                                .toDoubleOrNull() != null && et_pay.text.toString()
                                .toDoubleOrNull()!! < (vm.unitPrice ?: Double.MAX_VALUE)
                        ) {
                            toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                            return@setOnClickListener
                        }
                    }
                    vm.prePay(
                        intent.getStringExtra(ROOM_ID) ?: "",
                        et_pay.text.toString(),
                    )
                }
                2 -> {
                    // Pay mode sends only the room id; the amount field was filled from the
                    // overdue extra and locked.
                    vm.postPay(
                        intent.getStringExtra(ROOM_ID) ?: "",
                    )
                }
            }
        }
    }


    // Error, loading and payment events use EventObserver, while form, detail and calculation data
    // use plain observers.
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

        vm.formLiveData.observe(this, Observer {
            adapter.setDatas(it)
        })

        // Only a true result toasts and closes the screen; false is ignored here.
        vm.payLiveData.observe(this, EventObserver {
            if (it) {
                when (intent.getIntExtra(PAYMENT_TYPE, 0)) {
                    0 -> toastUtils.show(R.string.buy_success, this)
                    1 -> toastUtils.show(R.string.charge_success, this)
                    2 -> toastUtils.show(R.string.pay_success, this)
                }
                finish()
            }
        })

        // Rebuilds the same four rows as initData with real values and replaces the placeholder
        // form.
        vm.detailLiveData.observe(this, Observer { vo ->
            val list = arrayListOf<BaseFormVo>()
            list.add(FormHeadVo(getString(R.string.household_info)))
            list.add(
                FormKeyEntryVo(
                    getString(R.string.belong_to_village),
                    vo.communityName,
                    getString(R.string.please_input)
                )
            )
            list.add(
                FormKeyEntryVo(
                    getString(R.string.room_num),
                    vo.roomNumber,
                    getString(R.string.please_input)
                )
            )
            // Shows "phone(tenant)" with "-" for whichever is missing, e.g. phone "A" and no
            // tenant gives "A(-)", and a lone "-" when both are missing.
            list.add(
                FormKeyEntryVo(
                    getString(R.string.bind_household),
                    if (vo.phone.isNullOrEmpty() && vo.tenant.isNullOrEmpty()) "-"
                    else "${vo.phone.takeUnless { it.isNullOrEmpty() } ?: "-"}(${vo.tenant.takeUnless { it.isNullOrEmpty() } ?: "-"})",
                    getString(R.string.please_input)
                )
            )
            list.add(
                FormKeyEntryVo(
                    getString(R.string.elemeter_code),
                    vo.deviceCode,
                    getString(R.string.please_input)
                )
            )

            vm.setForm(list)

            // Setting the text fires the watcher's non-buy branch, which enables the button when
            // the overdue text is non-empty.
            if (intent.getIntExtra(PAYMENT_TYPE, 0) == 2) {
                et_pay.setText(intent.getStringExtra(OVERDUE) ?: "0.00")
                et_pay.isEnabled = false
            }
        })

        // The result is the counterpart of what was typed: a price in kWh mode, a kWh count in
        // money mode.
        vm.calcLiveData.observe(this, { price ->
            if (one_txt.isSelected) {
                val content = getString(R.string.total) + price + getString(R.string.yuan1)
                val spannableString = SpannableString(content)
                // Colors the number and unit after the prefix, e.g. prefix length 2 and content
                // length 8 colors characters 2 to 7.
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.red_21b)),
                    getString(R.string.total).length,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                total_tv.text = spannableString
                // With electric set by the watcher, this completes the pair and the isBtnEnable
                // call below enables the button.
                amount = price
            } else {
                val content = getString(R.string.almost) + price + getString(R.string.degree)
                val spannableString = SpannableString(content)
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.red_21b)),
                    getString(R.string.almost).length,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                total_tv.text = spannableString
                electric = price
            }
            isBtnEnable()
        })

        // Stats are only requested in buy mode, so these labels are filled only there.
        vm.statLiveData.observe(this, { vo ->
            rest_elec.text =
                getString(R.string.left_eleamount) + "：" + vo.electricBalance + getString(R.string.degree)
            total_elec.text =
                getString(R.string.total_electricity_consumption1) + "：" + vo.totalElectric + getString(
                    R.string.degree
                )
            total_buy_elec.text =
                getString(R.string.total_purchased_electricity1) + "：" + vo.totalBuy + getString(R.string.degree)
        })

        // A null rate hides the label instead of showing an empty format.
        vm.transformRateLiveData.observe(this, {
            if (it == null) {
                tv_tranformrate.visibility = View.GONE
            } else {
                tv_tranformrate.visibility = View.VISIBLE
                tv_tranformrate.text = getString(R.string.transform_rate, it)
            }
        })
    }


    // The second argument is true only in buy mode, telling the view model which kind of detail to
    // load.
    private fun initData() {
        vm.getDetail(
            intent.getStringExtra(ROOM_ID) ?: "",
            intent.getIntExtra(PAYMENT_TYPE, 0) == 0
        )
        // Remaining, consumed and purchased electricity are fetched only for buy mode, matching
        // the labels initView shows.
        if (intent.getIntExtra(PAYMENT_TYPE, 0) == 0) {
            vm.getBuyElectricStat(intent.getStringExtra(ROOM_ID) ?: "")
        }
        // Placeholder rows with empty values show the form layout before the detail response
        // arrives.
        val list = arrayListOf<BaseFormVo>()
        list.add(FormHeadVo(getString(R.string.household_info)))
        list.add(
            FormKeyEntryVo(
                getString(R.string.belong_to_village),
                "",
                getString(R.string.please_input)
            )
        )
        list.add(
            FormKeyEntryVo(
                getString(R.string.room_num),
                "",
                getString(R.string.please_input)
            )
        )
        list.add(
            FormKeyEntryVo(
                getString(R.string.bind_household),
                "",
                getString(R.string.please_input)
            )
        )
        list.add(
            FormKeyEntryVo(
                getString(R.string.elemeter_code),
                "",
                getString(R.string.please_input)
            )
        )
        vm.setForm(list)
    }


    // Both toggle handlers reset amount, electric and the field, so a value typed in one unit is
    // never reused in the other; the total_tv prefix set here matches the prefix calcLiveData uses
    // for that mode.
    private fun initBuyType() {
        one_txt.setOnClickListener {
            one_txt.isSelected = true
            two_txt.isSelected = false
            tv_paycount_hint.text = getString(R.string.buy_elec_amount_unit)
            amount = null
            electric = null
            // Clearing the field fires the watcher's empty branch, which clears the values again
            // and disables the button.
            et_pay.setText("")
            et_pay.hint = getString(R.string.please_input_buy_elec_degree)
            total_tv.text = getString(R.string.total)
            isBtnEnable()
        }

        two_txt.setOnClickListener {
            one_txt.isSelected = false
            two_txt.isSelected = true
            tv_paycount_hint.text = getString(R.string.buy_elec_money_unit)
            amount = null
            electric = null
            et_pay.setText("")
            et_pay.hint = getString(R.string.please_input_buy_elec_money)
            total_tv.text = getString(R.string.almost)
            isBtnEnable()
        }
    }

    // Used by buy mode only; the other modes set the button state directly in the watcher.
    private fun isBtnEnable() {
        recharge_tv.isEnabled = amount != null && electric != null
    }

}
