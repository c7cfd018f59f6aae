/*
 * Shows a screen for buying electricity for one room, in either a degree mode or an amount mode,
 * and submits the purchase through the view model `vm`. Each edit of the single input field is
 * saved to the current mode's field on `vm`, and that mode's calculated result is cleared. A
 * main-thread runnable polls every 200 ms and calls `vm.getPreTransfer()` once the user has
 * stopped typing for more than 500 ms. LiveData observers then render the result, the rate and the
 * room statistics, and re-evaluate whether the buy button is enabled. `hasChecked` and
 * `lastInputTime` are shared between the text watcher, which arms the timer, and the runnable,
 * which consumes it.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.NumberInputFilter
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class PropertyToPayActivity : Hilt_PropertyToPayActivity() {

    /**
     * Set to true once a calculation has been requested for the latest edit, so the polling
     * runnable fires only once per pause in typing.
     */
    private var hasChecked = false
    /**
     * Time of the last counted edit; it stays null until the first one, so no calculation runs
     * before the user types.
     */
    private var lastInputTime: Long? = null

    companion object {
        @JvmStatic
        fun open(context: Context, roomId: String?, roomNum: String?) {
            val intent = Intent(context, PropertyToPayActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomNum", roomNum)
            context.startActivity(intent)
        }
    }

    /**
     * Idle-detection loop. For example, with the last keystroke at t=1000, the ticks at 1200 and
     * 1400 do nothing, and the tick at 1600 sees 600 > 500 and requests a calculation.
     */
    private val timerCalcRunnable = object : Runnable {
        override fun run() {
            lastInputTime?.let {
                if ((System.currentTimeMillis() - lastInputTime!!) > 500 && !hasChecked) {
                    // 能进到这里，说明，用户已经连续500ms 都没有进行任何输入操作了
                    vm.getPreTransfer()
                    hasChecked = true
                }
            }
            // Reposts itself unconditionally, so the loop runs until `onDestroy` removes it.
            handler.postDelayed(this, 200L)
        }

    }


    /**
     * Built on the main looper, so the runnable and the text watcher share state on one thread
     * without synchronization.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
        vm.roomId = intent.getStringExtra("roomId")
        vm.isPrePayedLiveData.value = true
        vm.isRoomPrePayedLiveData.value = true
        // On the commit event, shows the success toast and closes the screen.
        vm.commitEventLiveData.observe(this, EventObserver<Unit> {
            toastUtils.show(getString(R.string.buy_success))
            finish()
        })

        vm.transformRateLiveData.observe(
            this
        ) {
            // A null rate hides the rate line instead of showing an empty format.
            if (it == null) {
                findViewById<TextView>(R.id.tv_tranformrate2).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_tranformrate2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tranformrate2).text = getString(R.string.transform_rate, it)
            }
        }

        findViewById<EditText>(R.id.et_pay).isEnabled = true
        findViewById<TextView>(R.id.tv_charge).text = getString(R.string.confirm_receive_tobuy)
        // The value is set before observing, so the observer fires immediately with true and the
        // screen starts in degree mode.
        vm.isInDegreeLiveData.value = true
        vm.isInDegreeLiveData.observe(this, {
            posSelect(it)
        })

        // Both result observers write to the same `tv_calc`. In degree mode the result is
        // formatted as money, and otherwise it is formatted as degrees. A null result blanks the
        // text.
        vm.prePayDegreeAmountLiveData.observe(this, {
            findViewById<TextView>(R.id.tv_calc).text =
                if (vm.isInDegreeLiveData.value == true) it?.let { getString(R.string.yuan, it) } ?: ""
                else it?.let { it + getString(R.string.degree) } ?: ""
            isBtnEnable()
        })
        vm.prePayAmountDegreeLiveData.observe(this, {
            findViewById<TextView>(R.id.tv_calc).text =
                if (vm.isInDegreeLiveData.value == true) it?.let { getString(R.string.yuan, it) } ?: ""
                else it?.let { it + getString(R.string.degree) } ?: ""
            isBtnEnable()
        })

        vm.statLiveData.observe(this) { vo ->
            findViewById<TextView>(R.id.rest_elec).text = getString(R.string.left_eleamount) + "：" + vo.electricBalance + getString(R.string.degree)
            findViewById<TextView>(R.id.total_elec).text = getString(R.string.total_electricity_consumption1) + "："+ vo.totalElectric + getString(R.string.degree)
            // The total purchased line is updated only when `totalBuy` parses as a float;
            // otherwise its previous text is kept.
            vo.totalBuy?.toFloatOrNull()?.let {
                findViewById<TextView>(R.id.total_buy_elec).text =
                    getString(R.string.total_purchased_electricity1) + "："+ getString(R.string.decimal2_du,it)
            }
        }

        // Starts the idle-polling loop.
        handler.post(timerCalcRunnable)
    }

    override fun initAll() {
        super.initAll()
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.buy)
        findViewById<EditText>(R.id.et_pay).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Each edit stores the text for the active mode and nulls that mode's result.
                // Through the observers, this blanks `tv_calc` and disables the buy button until a
                // new result arrives.
                if (vm.isInDegreeLiveData.value == true) {
                    vm.prePayDegree = p0.toString()
                    vm.prePayDegreeAmountLiveData.value = null
                } else if (vm.isInDegreeLiveData.value == false) {
                    vm.prePayAmount = p0.toString()
                    vm.prePayAmountDegreeLiveData.value = null
                }
                // Only arms the timer for non-blank text where the edit replaced or inserted
                // characters (p2 is the removed count, p3 the added count), so a zero-length
                // change does not restart it.
                if (p0 != null && !p0.isBlank() && !(p3 == 0 && p2 == 0)) {
                    // 开启计时，500ms内不进行任何输入，进行 transfer
                    hasChecked = false
                    lastInputTime = System.currentTimeMillis()
                }
                Logger.d("$p0,$p1,$p2,$p3")

            }

        })
        findViewById<EditText>(R.id.et_pay).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val manager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                manager?.hideSoftInputFromWindow(v.windowToken, 0)
            }
            // Returning false leaves the editor action to the default handling after the keyboard
            // is hidden.
            false
        }

        findViewById<TextView>(R.id.tv_charge).setOnClickListener {
            if (vm.isInDegreeLiveData.value == true){
                // The `!!` relies on the button being enabled only when this mode's input is
                // non-blank (see `isBtnEnable`).
                if(vm.prePayDegree!!.toDouble()<1.0){
                    toastUtils.show(getString(R.string.recharge_degree_ge_onedegree))
                    return@setOnClickListener
                }
            }else{
                // When `unitPrice` is null, `Double.MAX_VALUE` makes every finite amount fail this
                // check, so payment is blocked. With a unitPrice of 0.6, an amount of "0.5" shows
                // the toast, while "0.6" passes.
                if(vm.prePayAmount!!.toDouble()<(vm.unitPrice?:Double.MAX_VALUE)){
                    toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                    return@setOnClickListener
                }
            }
            vm.commitPay()
        }
        findViewById<EditText>(R.id.et_pay).filters = arrayOf(
            NumberInputFilter()
        )

        // Changing the mode triggers `posSelect` through the `isInDegreeLiveData` observer.
        findViewById<TextView>(R.id.tv_buybyamount).setOnClickListener {
            vm.isInDegreeLiveData.value = false
        }
        findViewById<TextView>(R.id.tv_buybydegree).setOnClickListener {
            vm.isInDegreeLiveData.value = true
        }

    }

    /**
     * Enables the button only when the active mode has non-blank input and a non-null calculated
     * result.
     */
    private fun isBtnEnable() {
        findViewById<TextView>(R.id.tv_charge).isEnabled = (if (vm.isInDegreeLiveData.value == true) {
            !(vm.prePayDegree == null || vm.prePayDegree.isNullOrBlank() || vm.prePayDegreeAmountLiveData.value == null)
        } else {
            !(vm.prePayAmount == null || vm.prePayAmount.isNullOrBlank() || vm.prePayAmountDegreeLiveData.value == null)

        })
    }


    /**
     * `pos` true selects degree mode and false selects amount mode. Each branch swaps the labels,
     * clears the shown result and restores that mode's previously typed text.
     */
    private fun posSelect(pos: Boolean) {
        if (pos) {
            findViewById<TextView>(R.id.tv_unit_pay).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_buybydegree).isSelected = true
            findViewById<TextView>(R.id.tv_buybyamount).isSelected = false
            findViewById<TextView>(R.id.tv_paycount_hint).text = getString(R.string.buy_elec_amount_unit)
            findViewById<TextView>(R.id.tv_all_hint).text = getString(R.string.total)
            findViewById<TextView>(R.id.tv_calc).text = ""
            findViewById<EditText>(R.id.et_pay).hint = getString(R.string.please_input_degree)
            findViewById<EditText>(R.id.et_pay).setText(vm.prePayDegree)
            // With no saved input there is nothing to calculate. Otherwise a calculation is
            // requested right away instead of waiting for the idle timer.
            if (vm.prePayDegree == null || vm.prePayDegree.isNullOrBlank()) return
            vm.prePayDegree?.let { vm.getPreTransfer() }
        } else {
            findViewById<TextView>(R.id.tv_unit_pay).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_buybydegree).isSelected = false
            findViewById<TextView>(R.id.tv_buybyamount).isSelected = true
            findViewById<TextView>(R.id.tv_paycount_hint).text = getString(R.string.buy_elec_money_unit)
            findViewById<TextView>(R.id.tv_all_hint).text = getString(R.string.almost)
            findViewById<TextView>(R.id.tv_calc).text = ""
            findViewById<EditText>(R.id.et_pay).hint =
                getString(R.string.please_input_buy_elec_money)
            findViewById<EditText>(R.id.et_pay).setText(vm.prePayAmount)
            if (vm.prePayAmount == null || vm.prePayAmount.isNullOrBlank()) return
            vm.prePayAmount?.let { vm.getPreTransfer() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback stops the self-reposting runnable, which would otherwise keep
        // running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
