/*
 * Lets a user change their password: three text fields copy their text into ModifyPwdVM on every
 * edit, the confirm button calls modifyPwd, and the VM's loading, error and success events drive a
 * dialog, toasts and navigation. After a success it sends a "login_out" broadcast and opens
 * LoginActivity. The button's enabled state is recomputed after each edit to any of the fields.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.PWDREX
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.EyeEditText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ModifyPwdActivity : Hilt_ModifyPwdActivity() {

    /**
     * Hilt supplies the ViewModel; it survives rotation, so the copied field values do too.
     */
    private val vm: ModifyPwdVM by viewModels()

    companion object {
        // Lets Java callers use ModifyPwdActivity.open(context) without going through Companion.
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, ModifyPwdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_pwd)

        // Shows the progress dialog while a request runs and hides it when the VM ends loading.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            // Errors from the VM are turned into user-facing messages through the shared
            // handleException extension.
            it.handleException(this, toastUtils)
        })

        // EventObserver hands each success over once, so a recreated screen does not repeat it.
        vm.modifyEventLiveData.observe(this, EventObserver {
            toastUtils.show(R.string.modify_success, this)
            //发送退出广播
            val intent = Intent("login_out")
            // Receivers registered for the "login_out" action get this intent; the action string
            // must match theirs exactly.
            sendBroadcast(intent)
            //重新登录
            LoginActivity.open(this)
        })

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.modify_pwd)

        // Each watcher stores its field's latest text in the VM, so modifyPwd works from those
        // copies rather than reading the views.
        findViewById<EditText>(R.id.et_oldpwd).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                vm.oldPwd = s.toString()
                isBtnEnable()
            }

        })


        findViewById<EyeEditText>(R.id.et_newpwd).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                vm.newPwd = s.toString()
                isBtnEnable()
            }

        })

        findViewById<EyeEditText>(R.id.et_newpwd_confirm).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                vm.confirmPwd = s.toString()
                isBtnEnable()
            }

        })

        // Can only be clicked while isBtnEnable has left the button enabled.
        findViewById<TextView>(R.id.tv_confirmreset).setOnClickListener {
            vm.modifyPwd()
        }
    }

    /**
     * Only the confirm field decides the result: the button is enabled exactly when its text
     * satisfies PWDREX, even though edits to the old and new fields also call this.
     */
    private fun isBtnEnable() {
        val tv_confirmreset = findViewById<TextView>(R.id.tv_confirmreset)
        val pwd = findViewById<EyeEditText>(R.id.et_newpwd_confirm).getText().toString()
        val isEnable = PWDREX.matches(pwd)
        tv_confirmreset.isEnabled = isEnable
    }
}
