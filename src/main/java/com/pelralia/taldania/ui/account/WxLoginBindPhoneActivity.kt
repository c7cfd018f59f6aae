/*
 * Binds a phone number to a login that arrives with either a WxLoginPo or an Alipay auth code, and
 * then opens the home screen for the returned role. The open() overloads put one of the two values
 * into the intent along with the isWx flag. onCreate hands these to WxLoginBindPhoneVM before it
 * subscribes to the view model's LiveData. The view model's loading, error, code-sent, countdown
 * and login-result streams drive the dialog, the toasts, the get-code button and the navigation.
 * Text watchers and the agreement checkbox recompute which buttons are enabled, and leaving the
 * screen reopens LoginActivity.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.WxLoginPo
import com.pelralia.taldania.ui.agent.AgentMainActivity
import com.pelralia.taldania.ui.engineer.EngineerMainActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.property.PropertyMainActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.widget.SpannableUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_wx_login_bind_phone.*

/**
 * 包名  com.pelralia.taldania.ui.account
 * 文件描述：绑定手机号页面
 */
@AndroidEntryPoint
class WxLoginBindPhoneActivity : Hilt_WxLoginBindPhoneActivity() {

    companion object {
        /**
         * Intent keys: one for the parcelable login data, one for the flag that says which login
         * kind applies, and one for the Alipay code.
         */
        const val WX_KEY = "wxParams"
        const val IS_WX_KEY = "is_wx_Params"
        const val ALIPAY_KEY = "alipayParams"

        @JvmStatic
        fun open(context: Context, wxParams: WxLoginPo, isWx: Boolean = true) {
            val intent = Intent(context, WxLoginBindPhoneActivity::class.java)
            intent.putExtra(WX_KEY, wxParams)
            intent.putExtra(IS_WX_KEY, isWx)
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context, alipayCode: String?, isWx: Boolean = false) {
            val intent = Intent(context, WxLoginBindPhoneActivity::class.java)
            intent.putExtra(ALIPAY_KEY, alipayCode)
            intent.putExtra(IS_WX_KEY, isWx)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var spannableUtils: SpannableUtils

    private val vm: WxLoginBindPhoneVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_login_bind_phone)
        // Both setters run on every launch. The value the chosen overload did not put in the
        // intent reaches the view model as null.
        vm.setWxLoginPo(intent.getParcelableExtra(WX_KEY))
        vm.setAlipayAuthCode(intent.getStringExtra(ALIPAY_KEY))
        // A missing flag is read as true, the same as the WxLoginPo overload.
        vm.isWx = intent.getBooleanExtra(IS_WX_KEY, true)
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


        vm.codeSendLiveData.observe(this, EventObserver {
            toastUtils.show(R.string.code_sended, this)
        })
        // A value of -1 means no countdown is running and shows the plain get-code text. Any other
        // value, for example 42, is formatted into code_hint as "42". The button is enabled only
        // with a non-empty phone number and a true vm.timeCountFlag.
        vm.timeLiveData.observe(this, Observer {
            //倒计时改变 更新 tvgetCode
            tv_getcode.isEnabled = !TextUtils.isEmpty(et_phone.text.toString()) && vm.timeCountFlag

            if (it == -1) {
                tv_getcode.text = getString(R.string.get_code)
            } else {
                tv_getcode.text = getString(R.string.code_hint, it.toString())
            }
        })
        // All three agent roles share the agent home screen.
        vm.loginResultLiveData.observe(this, EventObserver {
            //每种角色 跳转不同的首页
            when (it) {
                Role.AGENT, Role.AGENT_ONE, Role.AGENT_TWO -> {
                    AgentMainActivity.open(this)
                }
                Role.ENGINEER -> {
                    EngineerMainActivity.open(this)
                }
                Role.LANDLORD -> {
                    LandlordMainActivity.open(this)
                }
                Role.PROPERTY -> {
                    PropertyMainActivity.open(this)
                }
                Role.USER -> {
                    UserMainActivity.open(this)
                }
            }
            // finish() runs for every result, including a role with no branch above, which closes
            // the screen without opening a home screen.
            finish()
        })

        tv_title_bar.text = getString(R.string.bind_phone)
        // The toolbar back arrow does the same as system back: it leaves this screen and reopens
        // LoginActivity.
        iv_back_bar.setOnClickListener {
            finish()
            LoginActivity.open(this)
        }
        //点击 用户协议
        spannableUtils.modifyUserPolicyString(getString(R.string.agree_userpolicy2),
                getString(R.string.userpolicy),
                R.color.red_21b,
                tv_userpolicy) {
            // Tapping the linked part opens UserPolicyActivity with its default, which is the user
            // agreement.
            UserPolicyActivity.open(this)
        }
        iv_choose.setOnClickListener {
            // Confirm needs a phone number, a code and the checkbox selected. The same rule is
            // repeated in both text watchers, so a change to any of the three recomputes it.
            iv_choose.isSelected = !iv_choose.isSelected
            tv_confirm.isEnabled = !TextUtils.isEmpty(et_phone.text.toString()) &&
                    !TextUtils.isEmpty(et_code.text.toString()) && iv_choose.isSelected
        }

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed to the view model, so sendCode and login read the latest
                // phone number.
                vm.setPhone(s.toString())
                tv_getcode.isEnabled =
                    !TextUtils.isEmpty(s.toString()) && vm.timeCountFlag
                tv_confirm.isEnabled = !TextUtils.isEmpty(s.toString()) &&
                        !TextUtils.isEmpty(et_code.text.toString()) && iv_choose.isSelected
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The code is pushed on every edit, just as the phone number is.
                vm.setCode(s.toString())
                tv_confirm.isEnabled = !TextUtils.isEmpty(s.toString()) &&
                        !TextUtils.isEmpty(et_phone.text.toString()) && iv_choose.isSelected
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_getcode.setOnClickListener {
            vm.sendCode()
        }
        tv_confirm.setOnClickListener {
            vm.login()
        }
    }

    // The super call finishes the activity, and then the login screen is started from it.
    override fun onBackPressed() {
        super.onBackPressed()
        LoginActivity.open(this@WxLoginBindPhoneActivity)

    }
}
