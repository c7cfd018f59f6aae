/*
 * Lets the user pick one of four power-protection options and returns the choice to the launching
 * screen as an activity result. onCreate builds the screen and may restore an earlier choice from
 * the launching intent's extras. It then connects the four option views to the matching *_selected
 * methods. Each of those methods marks one option, stores the matching ProtectPowerEnum on the
 * PowerVM, shows or hides the numeric input row, and then calls setBtnEnable. The text watcher
 * also calls setBtnEnable, which decides whether confirm is enabled. The confirm handler reads the
 * view model's protectPowerEnum when it builds the result.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.ui.property.vm.PowerVM
import com.pelralia.taldania.ui.property.vm.ProtectPowerEnum
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_power_conservation.*

@AndroidEntryPoint
class SelectPowerConservationActivity : Hilt_SelectPowerConservationActivity() {

    // Obtained through viewModels(), so the instance is scoped to this activity and survives
    // configuration changes; its protectPowerEnum field holds the current choice.
    private val vm: PowerVM by viewModels()

    companion object {
        // These keys are used both to read an earlier choice from the launching intent and to
        // write the chosen option and value into the result intent.
        const val OVERDUE_TYPE = "overdue_type"
        const val OVERDUE_VALUE = "overdue_value"

        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, SelectPowerConservationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_power_conservation)

        vm.type = 0
        notice_tv.visibility = View.GONE
        tv_title_bar.text = getString(R.string.power_protection_solution)
        iv_back_bar.setOnClickListener{ finish() }

        // Default state is the first option with SUSTAIN; the extras block below may replace it.
        one_tv.isSelected = true
        vm.protectPowerEnum = ProtectPowerEnum.SUSTAIN
        gp.visibility = View.GONE

        one_tv.text = getString(R.string.overdue)
        two_tv.text = getString(R.string.not_guaranteed)
        three_tv.text = getString(R.string.by_day)
        four_tv.text = getString(R.string.by_degree)

        tv_confirm.text = getString(R.string.confirm)

        intent?.getStringExtra(OVERDUE_TYPE)?.let {
            // Enum valueOf throws IllegalArgumentException if the extra is not exactly the name of
            // one of the OverdueType constants.
            val overdueType = OverdueType.valueOf(it)
            when(overdueType){
                OverdueType.SUSTAIN -> one_selected()
                OverdueType.NONE -> two_selected()
                OverdueType.DAY -> {
                    // The value is placed in the field before three_selected runs, and before the
                    // text watcher is registered further down, so the setBtnEnable call inside
                    // three_selected already sees the prefilled text.
                    intent.getStringExtra(OVERDUE_VALUE)?.let {
                        setEdit(it)
                    }
                    three_selected()
                }
                OverdueType.ELECTRIC -> {
                    intent.getStringExtra(OVERDUE_VALUE)?.let {
                        setEdit(it)
                    }
                    four_selected()
                }
            }
        }

        one_tv.setOnClickListener { one_selected() }

        two_tv.setOnClickListener { two_selected() }

        three_tv.setOnClickListener { three_selected() }

        four_tv.setOnClickListener { four_selected() }

        // Re-checks the confirm button after every edit; only afterTextChanged does any work.
        edit_value.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setBtnEnable()
            }

        })

        tv_confirm.setOnClickListener {
            val intent = Intent()
            // The result carries protectPowerEnum.value together with the field text. The text is
            // sent for every option, so for SUSTAIN or NONE it is whatever the hidden field still
            // holds.
            intent.putExtra(OVERDUE_TYPE,vm.protectPowerEnum.value)
            intent.putExtra(OVERDUE_VALUE,edit_value.text.toString())
            setResult(RESULT_OK,intent)
            finish()
        }

        // A true loading event shows the progress dialog and a false one dismisses it.
        vm.loadingLiveData.observe(this, EventObserver{
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.toastErrorLiveData.observe(this, EventObserver{
            handleException(it,this,toastUtils)
        })

    }

    private fun four_selected() {
        one_tv.isSelected = false
        two_tv.isSelected = false
        three_tv.isSelected = false
        four_tv.isSelected = true
        vm.protectPowerEnum = ProtectPowerEnum.ELECTRIC

        // Trailing asterisk is drawn in red to mark the field as required
        val edit_value_str = SpannableString("${getString(R.string.power_protection_degree)} *")
        // The span covers only the last character. For a label of "Limit" the text is "Limit *",
        // length 7, so the span runs from 6 to 7.
        edit_value_str.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), edit_value_str.length-1, edit_value_str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_value_txt.setText(edit_value_str)

        // Shows the group and the input row so that a number of degrees can be entered.
        gp.visibility = View.VISIBLE

        line1.visibility = View.VISIBLE
        tv_value_txt.visibility = View.VISIBLE
        edit_value.visibility = View.VISIBLE
        setBtnEnable()
    }

    private fun three_selected() {
        one_tv.isSelected = false
        two_tv.isSelected = false
        three_tv.isSelected = true
        four_tv.isSelected = false
        vm.protectPowerEnum = ProtectPowerEnum.DAY

        val edit_value_str = SpannableString("${getString(R.string.power_protection_day)} *")
        edit_value_str.setSpan(ForegroundColorSpan(getColor(R.color.red_21b)), edit_value_str.length-1, edit_value_str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_value_txt.setText(edit_value_str)

        gp.visibility = View.VISIBLE

        line1.visibility = View.VISIBLE
        tv_value_txt.visibility = View.VISIBLE
        edit_value.visibility = View.VISIBLE
        setBtnEnable()
    }

    // Options that need no number hide the input row; the text in the field is kept, not cleared.
    private fun one_selected() {
        one_tv.isSelected = true
        two_tv.isSelected = false
        three_tv.isSelected = false
        four_tv.isSelected = false
        vm.protectPowerEnum = ProtectPowerEnum.SUSTAIN

        line1.visibility = View.GONE
        tv_value_txt.visibility = View.GONE
        edit_value.visibility = View.GONE
        setBtnEnable()
    }

    private fun two_selected() {
        one_tv.isSelected = false
        two_tv.isSelected = true
        three_tv.isSelected = false
        four_tv.isSelected = false
        vm.protectPowerEnum = ProtectPowerEnum.NONE

        line1.visibility = View.GONE
        tv_value_txt.visibility = View.GONE
        edit_value.visibility = View.GONE
        setBtnEnable()
    }

    private fun setEdit(value:String){
        edit_value.setText(value)
    }

    // DAY and ELECTRIC need a non-empty field: "" disables confirm and "3" enables it. Every other
    // option enables confirm whenever the enum's value string is non-null and non-empty, whatever
    // the field holds.
    private fun setBtnEnable(){
        if (vm.protectPowerEnum == ProtectPowerEnum.DAY || vm.protectPowerEnum == ProtectPowerEnum.ELECTRIC){
            tv_confirm.isEnabled = edit_value.text.toString().isNotEmpty()
        }else{
            tv_confirm.isEnabled = !vm.protectPowerEnum.value.isNullOrEmpty()
        }
    }

}
