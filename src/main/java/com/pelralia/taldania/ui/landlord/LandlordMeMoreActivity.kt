/*
 * Shows the landlord settings screen, where each row opens another account, policy, help or about
 * screen, and shows the installed app version. The activity is its own coroutine scope on the main
 * thread through MainScope. Deleting the account first asks the account layer whether deletion is
 * allowed while a loading dialog is shown. A null answer opens the confirmation screen; any other
 * answer is shown as the reason in a dialog.
 */
package com.pelralia.taldania.ui.landlord

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.ui.account.LogoffConfirmActivity
import com.pelralia.taldania.ui.account.ModifyPhoneActivity
import com.pelralia.taldania.ui.account.ModifyPwdActivity
import com.pelralia.taldania.ui.account.UserPolicyActivity
import com.pelralia.taldania.ui.common.HelpActivity
import com.pelralia.taldania.ui.user.UserAboutMeActivity
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.IOSDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LandlordMeMoreActivity : Hilt_LandlordMeMoreActivity(),CoroutineScope by MainScope() {

    /**
     * Hilt fills this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var accountBuz: AccountBuz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_user_me_landlord_more)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "设置"
    }

    override fun onDestroy() {
        // Cancels every coroutine launched from this scope, including a pending prepareDelete
        // call, so its dialog code does not run against a destroyed activity.
        cancel()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_modify_phone).singleClick {
            ModifyPhoneActivity.open(this)
        }
        findViewById<RelativeLayout>(R.id.rl_modifypwd).singleClick {
            ModifyPwdActivity.open(this)
        }
        findViewById<RelativeLayout>(R.id.rl_userpolicy).singleClick {
            UserPolicyActivity.open(this)
        }
        findViewById<RelativeLayout>(R.id.rl_privacypolicy).singleClick {
            // Opens the same screen as the user policy row; the false argument is the only
            // difference between the two calls.
            UserPolicyActivity.open(this, false)
        }
        findViewById<RelativeLayout>(R.id.rl_help).singleClick {
            HelpActivity.open(this)
        }
        findViewById<TextView>(R.id.tv_version_me).text = "版本：" + packageManager.getPackageInfo(packageName, 0).versionName

        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, UserAboutMeActivity::class.java))
        })

        findViewById<RelativeLayout>(R.id.rl_logoff).singleClick {
            showDialog()
            // If prepareDelete throws, the body's dismissDialog is skipped, so this handler closes
            // the loading dialog before passing the error to the shared exception handler.
            launch(CoroutineExceptionHandler { _, ex ->
                dismissDialog()
                handleException(ex, this@LandlordMeMoreActivity, toastUtils)
            }) {
                val msgInfo = accountBuz.prepareDelete()
                // The loading dialog is closed before either branch so it never stays over the
                // next screen or the reason dialog.
                dismissDialog()
                //没有提示信息时可以注销，否则弹窗说明原因
                if (msgInfo == null) {
                    LogoffConfirmActivity.open(this@LandlordMeMoreActivity)
                } else {
                    IOSDialog(this@LandlordMeMoreActivity).apply {
                        setTitle(this@LandlordMeMoreActivity.getString(R.string.cant_logoff))
                        setContent(msgInfo)
                        setTxt_left(null)
                        setTxt_right(this@LandlordMeMoreActivity.getString(R.string.confirm))
                        show()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordMeMoreActivity::class.java))
        }
    }
}
