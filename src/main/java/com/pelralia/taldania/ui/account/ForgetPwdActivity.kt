/*
 * Runs the password-reset screen, where the user enters a phone number, a verification code and a
 * new password. Each field's text watcher copies its text into the view model and works out again
 * whether the confirm button is enabled. The activity observes the view model's LiveData: loading
 * events show or dismiss a dialog, errors go to handleException, countdown values relabel the
 * get-code button, and success events show toasts. A successful reset also closes the screen. The
 * two buttons call vm.sendCode and vm.forgetPwd after the watchers have stored phone, code and
 * newPwd in the view model.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.EyeEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ForgetPwdActivity : Hilt_ForgetPwdActivity() {

    /**
     * Obtained through viewModels, so it is scoped to this activity and outlives configuration
     * changes such as rotation.
     */
    private val vm by viewModels<ForgetPwdVM>()

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, ForgetPwdActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)
        vm.loadingLiveData.observe(this, EventObserver{
            if(it){
                showDialog()
            }else{
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Plain observe, not EventObserver, so a re-created activity gets the latest countdown
        // value at once. A value of -1 restores the idle label. Any other value, such as 30, is
        // formatted into code_hint as "30".
        vm.timeLiveData.observe(this) {
            findViewById<TextView>(R.id.tv_getcode_forgetpwd).run {
                // Get-code is clickable only when the phone field has text and vm.timeCountFlag is
                // true. The same rule is applied in the phone watcher, so typing cannot re-enable
                // the button while the flag is false.
                isEnabled = !TextUtils.isEmpty(this@ForgetPwdActivity.findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString())
                        && vm.timeCountFlag
                if (it == -1) {
                    text = getString(R.string.get_code)
                } else {
                    text = getString(R.string.code_hint, it.toString())
                }

            }
        }
        vm.forgetPwdLiveData.observe(this, EventObserver {
            toastUtils.show(R.string.pwd_reset_success, this)
            // Closes the screen after the success toast, so the user goes back to the previous
            // screen.
            finish()
        })
        vm.codeSendLiveData.observe(this, EventObserver {
            toastUtils.show(R.string.code_sended, this)
        })
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.findback_pwd)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        // The phone watcher is the only one that also updates the get-code button, because sending
        // a code depends on the phone number alone.
        findViewById<EditText>(R.id.et_phone_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.phone = s.toString()
                findViewById<TextView>(R.id.tv_getcode_forgetpwd).isEnabled =
                    !TextUtils.isEmpty(s.toString()) && vm.timeCountFlag
                // Confirm is enabled only when all three fields are non-empty. Each of the three
                // watchers repeats this check against the other two fields, so the result is the
                // same whatever order the fields are filled in.
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled =
                    (!TextUtils.isEmpty(s.toString())
                            && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_code_forgetpwd).text.toString())
                            && !TextUtils.isEmpty(findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).getText().toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Updates only vm.code and the confirm button. The get-code button does not depend on this
        // field.
        findViewById<EditText>(R.id.et_code_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.code = s.toString()
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled =
                    (!TextUtils.isEmpty(s.toString())
                            &&!TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString())
                            && !TextUtils.isEmpty(
                        findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).getText().toString()
                    ))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Reads the new password with getText() because the field is an EyeEditText rather than a
        // plain EditText.
        findViewById<EyeEditText>(R.id.et_newpwd_forgetpwd).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.newPwd = s.toString()
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled =
                    (!TextUtils.isEmpty(s.toString())
                            &&!TextUtils.isEmpty(
                        findViewById<EditText>(R.id.et_code_forgetpwd).text.toString()
                    )
                            && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_forgetpwd).text.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<TextView>(R.id.tv_getcode_forgetpwd).setOnClickListener { vm.sendCode() }
        findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).setOnClickListener { vm.forgetPwd() }
    }
}
