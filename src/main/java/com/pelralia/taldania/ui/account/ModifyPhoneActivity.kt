/*
 * Screen for changing the account's phone number: the user enters a new phone number, requests a
 * verification code, types the code and a password, then submits. ModifyPhoneVM does the work, and
 * this activity only reflects the view model's LiveData, such as the loading dialog, errors,
 * countdown ticks, hint visibility, the code-sent toast and closing on success. Text watchers
 * recompute both button states from the current field contents whenever any input changes. The
 * get-code button also depends on vm.timeCountFlag, while the confirm button depends only on
 * buttonEnable.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.EyeEditText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ModifyPhoneActivity : Hilt_ModifyPhoneActivity() {

    companion object {
        /**
         * Launches the screen with a plain explicit intent that carries no extras, because
         * everything the screen needs comes from the view model.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, ModifyPhoneActivity::class.java))
        }
    }

    private val vm: ModifyPhoneVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_phone)
        // This is triggered before the observers are attached, which is fine because LiveData
        // delivers its latest value to an observer that registers later in the same lifecycle.
        vm.isUserOrLandlord()

        vm.loadingLiveData.observe(this, EventObserver {
            if (it)
                showDialog()
            else
                dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Each countdown tick re-derives the get-code button state, since the phone watcher only
        // runs on edits and cannot react to the countdown starting or ending.
        vm.timeLiveData.observe(this, {
            findViewById<TextView>(R.id.tv_getcode_forgetpwd).isEnabled =
                !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString()) && vm.timeCountFlag
            // A value of -1 marks no running countdown, so the plain label comes back; any other
            // value, for example 42, is formatted into code_hint as the string "42".
            if (it != -1) {
                findViewById<TextView>(R.id.tv_getcode_forgetpwd).text = getString(R.string.code_hint, it.toString())
            } else {
                findViewById<TextView>(R.id.tv_getcode_forgetpwd).text = getString(R.string.get_code)
            }
        })

        vm.isLandlordOrUserLiveData.observe(this, {
            findViewById<TextView>(R.id.tv_hint).visibility = if (it) View.VISIBLE else View.GONE
        })

        // A successful change closes the screen with no result sent back to the caller.
        vm.modifyPhoneLiveData.observe(this, EventObserver {
            finish()
        })
        vm.codeSendLiveData.observe(this, EventObserver {
            toastUtils.show(R.string.code_sended, this)
        })

        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.modify_phone)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        // The phone field gates both buttons, so both are recomputed here; the other two fields
        // affect only the confirm button.
        findViewById<EditText>(R.id.et_phone_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_getcode_forgetpwd).isEnabled =
                    !TextUtils.isEmpty(s.toString()) && vm.timeCountFlag
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled = buttonEnable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.et_code_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled = buttonEnable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled = buttonEnable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The phone number is sent exactly as typed, with no trimming or format check in this
        // activity.
        findViewById<TextView>(R.id.tv_getcode_forgetpwd).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString()
            vm.sendCode(phone)
        }

        findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).setOnClickListener {
            // The argument order is password, phone, code, which differs from the on-screen field
            // order, so keep it in step with ModifyPhoneVM.modifyPhone.
            vm.modifyPhone(
                findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).getText().toString(),
                findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString(),
                findViewById<EditText>(R.id.et_code_forgetpwd).text.toString()
            )
        }
    }

    /**
     * Read fresh from all three fields on every access. The confirm button needs every field
     * non-empty and does not depend on timeCountFlag, which only gates the get-code button.
     */
    private val buttonEnable: Boolean
        get() {
            val pwd = findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).getText().toString()
            val phone = findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString()
            val code = findViewById<EditText>(R.id.et_code_forgetpwd).text.toString()
            // Whitespace counts as content here, so a field holding only spaces still enables the
            // button.
            return pwd.isNotEmpty() && phone.isNotEmpty() && code.isNotEmpty()
        }
}
