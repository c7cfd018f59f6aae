/*
 * Drives a registration screen where four text fields push their values into the RegisterVM as the
 * user types, and each edit recomputes whether the register button is enabled, together with the
 * agreement toggle. Requesting a code first shows a BlockPuzzleDialog, and only its result and
 * client uid reach vm.sendCode. The view model's time live data then drives the countdown label
 * and whether get-code can be pressed again. Loading and error events arrive through
 * EventObserver, while code-sent and registration success use plain observers, the latter closing
 * the screen.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.PWDREX
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.BlockPuzzleDialog
import com.pelralia.taldania.widget.SpannableUtils
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_register.*
import javax.inject.Inject

/**
 * The annotation lets Hilt fill spannableUtils, which onCreate reads when it builds the agreement
 * text.
 */
@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {

    companion object {

        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }


    /**
     * Scoped to this activity through viewModels, so the same RegisterVM outlives configuration
     * changes and keeps the phone, name, code and pwd already typed.
     */
    private val vm by viewModels<RegisterVM>()

    @Inject
    lateinit var spannableUtils: SpannableUtils
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // The handler receives the unwrapped Boolean, where true shows the progress dialog and
        // false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this,toastUtils)
        })
        // Each tick also re-evaluates the get-code button, which needs a non-empty phone and
        // vm.timeCountFlag.
        vm.timeLiveData.observe(this) {
            tv_getcode_register.isEnabled =
                !TextUtils.isEmpty(et_phone_register.text.toString()) && vm.timeCountFlag
             // A value of -1 restores the plain get-code label; any other value, for example 42,
             // is formatted into code_hint as the string "42".
             if (it == -1){
                tv_getcode_register.text = getString(R.string.get_code)
            }else tv_getcode_register.text = getString(R.string.code_hint, "$it")
        }
        vm.codeSendLiveData.observe(this) {
            toastUtils.show(R.string.code_sended, this)
        }
        // A successful registration shows a toast and then finishes this activity, returning to
        // the screen that opened it.
        vm.registerLiveData.observe(this) {
            toastUtils.show(R.string.register_success, this)
            finish()
        }



        iv_back_bar.setOnClickListener {
            finish()
        }

        tv_title_bar.text = getString(R.string.register)

        val agreeText = getString(R.string.agree_userpolicyprivacypolicy)
        val yhxy = getString(R.string.userpolicy)
        val yszc = getString(R.string.privacypolicy)

        // Builds the agreement sentence in tv_userpolicy_register with the yhxy and yszc
        // substrings in red_21b. The first callback opens UserPolicyActivity with its default
        // argument, and the second passes false.
        spannableUtils.modifyUserPolicyAndPrivacyPolicy(
            agreeText,
            yhxy,
            yszc,
            R.color.red_21b,
            tv_userpolicy_register,
            {
                UserPolicyActivity.open(this)
            },
            {
                UserPolicyActivity.open(this, false)
            }
        )



        // Each of the four watchers stores its field into vm and then recomputes the register
        // button from all four fields plus iv_choose_register, so the button reflects the field
        // that changed last.
        et_phone_register.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.phone = s.toString()
                tv_register_register.isEnabled = !TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(et_username_register.text.toString())
                        && !TextUtils.isEmpty(et_code_register.text.toString())
                        && !TextUtils.isEmpty(et_pwd_register.text.toString())
                        && iv_choose_register.isSelected
                // The phone watcher also gates get-code with the same rule as the time observer,
                // so clearing the phone disables it immediately rather than waiting for the next
                // tick.
                tv_getcode_register.isEnabled =
                    !TextUtils.isEmpty(s.toString()) && vm.timeCountFlag
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        )

        et_username_register.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.name = s.toString()
                tv_register_register.isEnabled = !TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(et_phone_register.text.toString())
                        && !TextUtils.isEmpty(et_code_register.text.toString())
                        && !TextUtils.isEmpty(et_pwd_register.text.toString())
                        && iv_choose_register.isSelected
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_code_register.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.code = s.toString()
                tv_register_register.isEnabled = !TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(et_username_register.text.toString())
                        && !TextUtils.isEmpty(et_phone_register.text.toString())
                        && !TextUtils.isEmpty(et_pwd_register.text.toString())
                        && iv_choose_register.isSelected
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_pwd_register.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.pwd = s.toString()
                // Unlike the other watchers, this one needs the password to match PWDREX, not
                // merely to be non-empty, before the button can be enabled.
                val flag = s.toString().matches(PWDREX)
                tv_register_register.isEnabled = flag
                        && !TextUtils.isEmpty(et_username_register.text.toString())
                        && !TextUtils.isEmpty(et_code_register.text.toString())
                        && !TextUtils.isEmpty(et_phone_register.text.toString())
                        && iv_choose_register.isSelected
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        iv_choose_register.setOnClickListener {
            // The selection is flipped before the check below, so the recomputation uses the new
            // state. Here the password is only tested for being non-empty.
            iv_choose_register.isSelected = !iv_choose_register.isSelected
            tv_register_register.isEnabled = !TextUtils.isEmpty(et_pwd_register.text.toString())
                    && !TextUtils.isEmpty(et_username_register.text.toString())
                    && !TextUtils.isEmpty(et_code_register.text.toString())
                    && !TextUtils.isEmpty(et_phone_register.text.toString())
                    && iv_choose_register.isSelected

        }

        tv_getcode_register.setOnClickListener {
            // A new dialog is built on each click, using vm.accoutBuz. No code is requested until
            // the puzzle reports a result, whose string and clientUid are then passed to
            // vm.sendCode.
            val dialog = BlockPuzzleDialog(this, accountBuz = vm.accoutBuz)
            dialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
                override fun onResultsClick(result: String, clientUid: String) {
                    Logger.d(result)
                    vm.sendCode(clientUid, result)
                }
            })
            dialog.show()

        }

        // The view model registers with the phone, name, code and pwd values the watchers pushed.
        tv_register_register.setOnClickListener {
            vm.register()
        }
    }
}
