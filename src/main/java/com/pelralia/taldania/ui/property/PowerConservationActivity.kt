/*
 * Lets the user pick one of four power-protection modes for a room, enter a value where the mode
 * needs one, and submit it through PowerVM. The launch intent seeds the view model with room id,
 * type and room details. Each of the four option buttons goes through posSelect, which records the
 * mode in the view model and reshapes the input area. Text edits flow to the view model, and
 * isBtnEnable recomputes the confirm button from the view model's fields. Loading, error, success
 * and selection events come back from the view model through observers.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.RoomDetailVo
import com.pelralia.taldania.ui.property.vm.PowerVM
import com.pelralia.taldania.ui.property.vm.ProtectPowerEnum
import com.pelralia.taldania.widget.NumberInputFilter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PowerConservationActivity : Hilt_PowerConservationActivity() {

    /**
     * Holds the selected mode and entered values that posSelect writes and isBtnEnable reads back,
     * so the screen state lives in the view model rather than in the views.
     */
    private val vm: PowerVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_power_conservation)

        // Extras are copied into the view model before any listener or observer exists. type falls
        // back to 1 when absent, and roomVo later supplies the prefill for option 1.
        vm.roomId = intent.getStringExtra("roomId")
        vm.type = intent.getIntExtra("type", 1)
        vm.roomVo = intent.getParcelableExtra("vo")

        when (vm.type) {
            0 -> {
                findViewById<TextView>(R.id.notice_tv).visibility = View.VISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.notice_tv).visibility = View.VISIBLE

            }
        }
        findViewById<TextView>(R.id.tv_title_bar).setText(getString(R.string.power_protection_solution))

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()

        }

        // 初始化按钮状态
        findViewById<TextView>(R.id.one_tv).isSelected = true
        findViewById<TextView>(R.id.one_tv).text = getString(R.string.overdue)
        findViewById<TextView>(R.id.two_tv).text = getString(R.string.not_guaranteed)
        findViewById<TextView>(R.id.three_tv).text = getString(R.string.by_day)
        findViewById<TextView>(R.id.four_tv).text = getString(R.string.by_degree)
        // Each option calls posSelect first so the view model's mode is updated before isBtnEnable
        // evaluates it.
        findViewById<TextView>(R.id.one_tv).setOnClickListener {
            posSelect(0)
            isBtnEnable()
        }
        findViewById<TextView>(R.id.two_tv).setOnClickListener {
            posSelect(1)
            isBtnEnable()
        }
        findViewById<TextView>(R.id.three_tv).setOnClickListener {
            posSelect(2)
            isBtnEnable()
        }
        findViewById<TextView>(R.id.four_tv).setOnClickListener {
            posSelect(3)
            isBtnEnable()
        }
        // 绑定确认按钮点击事件
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Submission is left to the view model. Its outcome returns through
            // resultEventLiveData or toastErrorLiveData below.
            vm.protectPower()
        }
        // 绑定输入框文本监听
        findViewById<EditText>(R.id.edit_value).filters = arrayOf(NumberInputFilter())
        findViewById<EditText>(R.id.edit_value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                vm.changeProtectPowerValue(s.toString())
                isBtnEnable()
            }
        })
        vm.loadingLiveData.observe(this, EventObserver<Boolean> {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver<Throwable> {
            it.handleException(this, toastUtils)
        })
        // On success a toast is shown and the screen closes.
        vm.resultEventLiveData.observe(this, EventObserver<Unit> {
            toastUtils.show(getString(R.string.modify_success))
            finish()
        })
        // The view model can choose an option itself. This goes through posSelect only, but any
        // setText there still fires the text watcher, which calls isBtnEnable.
        vm.posSelectEventLiveData.observe(this, EventObserver<Int> {
            posSelect(it)
        })
        // Observers are attached before initPowerScheme, so a selection event it emits reaches
        // posSelect. isBtnEnable then computes the initial button state from whatever fields are
        // set at this point.
        vm.initPowerScheme()
        isBtnEnable()
    }

    /**
     * Maps index 0 to SUSTAIN, 1 to NONE, 2 to DAY and 3 to ELECTRIC. It marks only the matching
     * button as selected, stores the mode, and configures the value row (group gp, label, hint,
     * input type). Indexes outside 0–3 change nothing.
     */
    private fun posSelect(it: Int) {
        when (it) {
            0 -> {
                findViewById<TextView>(R.id.one_tv).isSelected = true
                findViewById<TextView>(R.id.two_tv).isSelected = false
                findViewById<TextView>(R.id.three_tv).isSelected = false
                findViewById<TextView>(R.id.four_tv).isSelected = false
                // The mode is assigned before setText, so the isBtnEnable call triggered by the
                // text watcher already sees the new mode. The stored day and degree values are
                // cleared here.
                vm.protectPowerEnum = ProtectPowerEnum.SUSTAIN
                vm.protectPowerDegree = null
                vm.protectPowerDay = null
                findViewById<EditText>(R.id.edit_value).setText(null)
                // No value is needed in this mode, so the input row is hidden.
                findViewById<Group>(R.id.gp).visibility = View.GONE
                findViewById<EditText>(R.id.edit_value).hint = ""
            }

            1 -> {
                findViewById<TextView>(R.id.one_tv).isSelected = false
                findViewById<TextView>(R.id.two_tv).isSelected = true
                findViewById<TextView>(R.id.three_tv).isSelected = false
                findViewById<TextView>(R.id.four_tv).isSelected = false
                vm.protectPowerEnum = ProtectPowerEnum.NONE
                vm.protectPowerDegree = null
                vm.protectPowerDay = null
                findViewById<EditText>(R.id.edit_value)
                    .setHint("余额小于阈值时，自动拉闸。")
                // The prefill comes from roomVo.balanceBreak. A null roomVo or null balance turns
                // into the string "null" through toString, so both that case and an empty string
                // leave the field empty. For example, 20.5 is shown as "20.5".
                if(vm.roomVo?.balanceBreak.toString().length==0){
                    findViewById<EditText>(R.id.edit_value).setText("")
                }else if(vm.roomVo?.balanceBreak.toString() !="null"){
                    findViewById<EditText>(R.id.edit_value)
                        .setText(vm.roomVo?.balanceBreak.toString())
                }else{
                    findViewById<EditText>(R.id.edit_value).setText("")
                }
                // Decimal input is allowed for the balance threshold.
                findViewById<EditText>(R.id.edit_value).inputType =
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                val valueSpan = SpannableString("余额拉闸 ")
                findViewById<TextView>(R.id.tv_value_txt).text = valueSpan
                findViewById<Group>(R.id.gp).visibility = View.VISIBLE
            }

            2 -> {
                findViewById<EditText>(R.id.edit_value).hint = ""
                findViewById<TextView>(R.id.one_tv).isSelected = false
                findViewById<TextView>(R.id.two_tv).isSelected = false
                findViewById<TextView>(R.id.three_tv).isSelected = true
                findViewById<TextView>(R.id.four_tv).isSelected = false
                vm.protectPowerEnum = ProtectPowerEnum.DAY
                // Restores any previously stored day count. If it is null, setText receives null
                // and the field is emptied. The input type that follows allows whole numbers only.
                findViewById<EditText>(R.id.edit_value).setText(vm.protectPowerDay?.toString())
                findViewById<EditText>(R.id.edit_value).inputType = InputType.TYPE_CLASS_NUMBER
                val valueSpan =
                    SpannableString("${getString(R.string.power_protection_day)} *")
                // Colours only the trailing "*" red. For a label of length 6, the span covers
                // range 5 to 6.
                valueSpan.setSpan(
                    ForegroundColorSpan(getColor(R.color.red_21b)),
                    valueSpan.length - 1,
                    valueSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_value_txt).text = valueSpan
                vm.protectPowerEnum = ProtectPowerEnum.DAY
                findViewById<Group>(R.id.gp).visibility = View.VISIBLE
            }

            3 -> {
                findViewById<EditText>(R.id.edit_value).hint = ""
                findViewById<TextView>(R.id.one_tv).isSelected = false
                findViewById<TextView>(R.id.two_tv).isSelected = false
                findViewById<TextView>(R.id.three_tv).isSelected = false
                findViewById<TextView>(R.id.four_tv).isSelected = true
                vm.protectPowerEnum = ProtectPowerEnum.ELECTRIC
                // Restores the stored degree value, and decimals are permitted for this mode.
                findViewById<EditText>(R.id.edit_value).setText(vm.protectPowerDegree?.toString())
                findViewById<EditText>(R.id.edit_value).inputType =
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                val valueSpan = SpannableString(
                    "${getString(R.string.power_protection_degree)} *"
                )
                valueSpan.setSpan(
                    ForegroundColorSpan(getColor(R.color.red_21b)),
                    valueSpan.length - 1,
                    valueSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_value_txt).text = valueSpan
                vm.protectPowerEnum = ProtectPowerEnum.ELECTRIC
                findViewById<Group>(R.id.gp).visibility = View.VISIBLE
            }
        }
    }

    /**
     * SUSTAIN and NONE always enable confirm. DAY and ELECTRIC need their stored value to print as
     * non-blank text. For example, a null protectPowerDay yields null, which counts as blank, so
     * the button is disabled. Because this when is used as an expression over the enum, adding a
     * constant forces a new branch here.
     */
    fun isBtnEnable() {
        findViewById<TextView>(R.id.tv_confirm).isEnabled = when (vm.protectPowerEnum) {
            ProtectPowerEnum.SUSTAIN,
            ProtectPowerEnum.NONE -> true

            ProtectPowerEnum.DAY -> !vm.protectPowerDay?.toString().isNullOrBlank()
            ProtectPowerEnum.ELECTRIC -> !vm.protectPowerDegree?.toString().isNullOrBlank()
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context, type: Int, roomId: String?, vo: RoomDetailVo?) {
            val intent = Intent(context, PowerConservationActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("roomId", roomId)
            intent.putExtra("vo", vo)
            context.startActivity(intent)
        }
    }

}
