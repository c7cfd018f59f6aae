/*
 * Logoff confirmation screen: a phone field prefilled from the Hawk key "user_account", a code
 * field, a get-code button and a confirm button. Text edits are copied into LogoggActionVM, and
 * the buttons call its sendCode and doLodoff. The screen reacts to the view model's LiveData:
 * loading events show or hide a dialog, errors go to handleException, countdown values update the
 * get-code label, a sent code shows a toast, and a logoff result opens a dialog whose button
 * broadcasts "login_out".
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
import com.pelralia.taldania.widget.IOSDialog
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class LogoffActionActivity : Hilt_LogoffActionActivity() {
    private val vm: LogoggActionVM by viewModels()

    companion object {
        // @JvmStatic lets Java callers use LogoffActionActivity.open(context) directly.
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, LogoffActionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff_action)
        with(vm) {
            loadingLiveData.observe(this@LogoffActionActivity, EventObserver {
                if (it == true) showDialog() else dismissDialog()
            })
            toastErrorLiveData.observe(
                this@LogoffActionActivity,
                EventObserver {
                    handleException(
                        it,
                        this@LogoffActionActivity,
                        toastUtils
                    )
                }
            )
            // The get-code button is enabled only when the phone field is non-empty and
            // timeCountFlag is true, and this is re-evaluated only when a countdown value arrives.
            timeLiveData.observe(this@LogoffActionActivity) {
                findViewById<TextView>(R.id.tv_getcode_logoff).isEnabled =
                    !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_logoff).text.toString())
                            && timeCountFlag
                // -1 marks the end of the countdown and restores the plain label; any other value,
                // for example 42, is formatted into code_hint.
                if (it != null && it == -1)
                    findViewById<TextView>(R.id.tv_getcode_logoff).text = getString(R.string.get_code)
                else
                    findViewById<TextView>(R.id.tv_getcode_logoff).text =
                        getString(R.string.code_hint, it.toString())
            }
            logoffResultLiveData.observe(this@LogoffActionActivity, EventObserver {
                val dialog = IOSDialog(this@LogoffActionActivity)
                dialog.setTitle(getString(R.string.logoff_success))
                dialog.setContent(getString(R.string.logoff_success_hint))
                dialog.setTxt_left(null)
                dialog.setTxt_right(getString(R.string.confirm))
                dialog.setListener(object : IOSDialog.IOSDialogListener {
                    // isLeft is ignored, so a tap on either side sends the same broadcast.
                    override fun clicked(isLeft: Boolean) {
                        //这实际上是一个登出功能
                        sendBroadcast(Intent("login_out"))
                    }
                })
                dialog.show()
            })
            codeSendLiveData.observe(this@LogoffActionActivity, EventObserver {
                toastUtils.show(R.string.code_sended, this@LogoffActionActivity)
            })
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.logoff_confirm)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        // The watcher is attached only after this point, so setText does not update the view model
        // and phone has to be assigned by hand.
        Hawk.get<String>("user_account")?.let {
            findViewById<EditText>(R.id.et_phone_logoff).setText(it)
            vm.phone = it
        }
        findViewById<EditText>(R.id.et_phone_logoff).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the view model is updated here; the get-code button's enabled state is not
                // recomputed on phone edits.
                vm.phone = s.toString()
            }
        })
        findViewById<EditText>(R.id.et_code_forgetpwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                vm.code = s.toString()
                // Confirm is enabled only when both the code and the phone fields are non-empty,
                // and this is checked only when the code changes.
                findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).isEnabled =
                    !TextUtils.isEmpty(s.toString()) &&
                            !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_logoff).text.toString())
            }
        })
        findViewById<TextView>(R.id.tv_getcode_logoff).setOnClickListener {
            vm.sendCode()
        }
        findViewById<TextView>(R.id.tv_confirmreset_forgetpwd).setOnClickListener {
            // The request itself and its result events come from the view model.
            vm.doLodoff()
        }
    }
}
