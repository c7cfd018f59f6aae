/*
 * Runs the login screen: it shows the user-policy text, a tab pager whose selected tab index is
 * stored in LoginVM.type, and buttons for registration, WeChat login and Alipay login. LoginVM
 * drives the outcome through event LiveData: a loading event toggles the progress dialog, a login
 * result picks the main activity by role, and a WeChat or Alipay result opens the phone-binding
 * screen; each of these navigation paths finishes this activity. WeChat login takes two steps: the
 * click sends an auth request through the lazily built IWXAPI, and the returned code arrives as a
 * "WxLogin" EventBus event that is passed to vm.wechatLogin. Alipay login runs in this activity's
 * MainScope, which onDestroy cancels along with the event subscription and the broadcast receiver.
 * A separate version-check path connects DownloadViewModel to an update popup, a download progress
 * dialog and APK installation.
 */
package com.pelralia.taldania.ui.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.alipay.sdk.app.AuthTask
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LoginFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.push.JPushBuz
import com.pelralia.taldania.model.event.WxLoginEvent
import com.pelralia.taldania.ui.agent.AgentMainActivity
import com.pelralia.taldania.ui.engineer.EngineerMainActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.property.PropertyMainActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.appupdate.DownloadViewModel
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.PolicyDialog
import com.pelralia.taldania.widget.PopupMsgInfo
import com.pelralia.taldania.widget.PopupUpdateVersion
import com.pelralia.taldania.widget.ProgressDialog
import com.pelralia.taldania.widget.SpannableUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), CoroutineScope by MainScope() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    @Inject
    lateinit var accountBuz: AccountBuz
    @Inject
    lateinit var jPushBuz: JPushBuz
    @Inject
    lateinit var spannableUtils: SpannableUtils

    internal val vm by viewModels<LoginVM>()
    internal val downloadVM by viewModels<DownloadViewModel>()

    /**
     * Created on first use and made non-cancellable, so neither a touch outside nor back dismisses
     * it; checkVersion and showDownloadProgressDialog share this single instance.
     */
    private val pbDialog by lazy {
        ProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.red_21b).fitsSystemWindows(true).statusBarDarkFont(false).init()
        // If the intent only brought an existing task to the front, this instance finishes before
        // inflating the layout, so none of the listeners, observers or the EventBus subscription
        // below are set up.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.activity_login)
        iv_logo_login.singleClick { }
        //点击查看用户协议和隐私政策
        spannableUtils.modifyUserPolicyAndPrivacyPolicy(getString(R.string.agree_userpolicyprivacypolicy), getString(R.string.userpolicy), getString(R.string.privacypolicy),
                R.color.red_21b, tv_userpolicy_login, {
            //点击《服务协议》
            UserPolicyActivity.open(this)
        }, {
            //点击《保护用户隐私政策》
            UserPolicyActivity.open(this, false)
        })

        //协议选择按钮
        iv_choose_login.setOnClickListener {
            // The checkbox state is the only value written to vm.isAgreeUserPolicyAndPrivacyPolicy
            // here; the WeChat and Alipay handlers read it through
            // vm.checkAgreeUserPolicyAndPrivacyPolicy before doing anything.
            iv_choose_login.isSelected = !iv_choose_login.isSelected
            vm.isAgreeUserPolicyAndPrivacyPolicy = iv_choose_login.isSelected
        }

        // The adapter is lazy, so this first access creates it; setupWithViewPager then builds the
        // tabs from its pages.
        vp_login.adapter = adapter
        tablayout_login.setupWithViewPager(vp_login)
        tablayout_login.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // vm.type holds the selected tab's zero-based position, so selecting the second tab
            // sets it to 1; a null tab leaves it unchanged.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    vm.type = it.position
                }
            }

        })
        tv_register_login.setOnClickListener {
            RegisterActivity.open(this)
        }


        //检查自动登录
        vm.checkAutoLogin()

        // checkAutoLogin runs before these observers are attached; LiveData delivers its latest
        // value to an observer once it becomes active, so a value posted during that call still
        // reaches them.
        vm.let {
            it.loadingLiveData.observe(this, EventObserver { isLoading ->
                if (isLoading) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })

            it.toastErrorLiveData.observe(this, EventObserver { throwable ->
                handleException(throwable, this, toastUtils)
            })

            // Background auto-login is handed to AutoLoginService as a started service, and the
            // event's payload is ignored.
            it.autoLoginBackgroundEventLiveData.observe(this, EventObserver { _ ->
                startService(Intent(this, AutoLoginService::class.java))
            })

            //账号密码登录或回调, 根据role打开不同的主页面
            it.loginResultLiveData.observe(this, EventObserver { role ->
                when (role) {
                    // Each recognised role opens its own main activity, and the three agent roles
                    // share AgentMainActivity; any other role opens nothing, but the finish()
                    // after the when still closes this screen.
                    Role.USER -> UserMainActivity.open(this)
                    Role.LANDLORD -> LandlordMainActivity.open(this)
                    Role.PROPERTY -> PropertyMainActivity.open(this)
                    Role.AGENT, Role.AGENT_ONE, Role.AGENT_TWO -> AgentMainActivity.open(this)
                    Role.ENGINEER -> EngineerMainActivity.open(this)
                    else -> {
                    }
                }
                finish()
            })

            //微信登录回调, 跳转绑定手机号页面
            it.wxtoBindPhoneEventLiveData.observe(this, EventObserver { wxLoginPo ->
                WxLoginBindPhoneActivity.open(this, wxLoginPo)
                // Finishing here removes the login page from the back stack behind the binding
                // screen.
                finish()
            })

            //支付宝登录回调，跳转绑定手机号页面
            it.alipaytoBindPhoneEventLiveData.observe(this, EventObserver {
                // Alipay results reuse the WeChat binding screen and pass it the Alipay payload.
                WxLoginBindPhoneActivity.open(this, it)
                finish()
            })


            //验证码发送回调
            it.codeSendLiveData.observe(this, EventObserver {
                toastUtils.show(R.string.code_sended, this)
            })
        }
        //微信登录
        iv_wechat_login.setOnClickListener {
            // Without agreement the click stops here, before showDialog, so no spinner appears.
            if (!vm.checkAgreeUserPolicyAndPrivacyPolicy()) {
                return@setOnClickListener
            }
            // The spinner stays up until a loading event from the view model or onStop dismisses
            // it, because the WeChat reply returns asynchronously through the "WxLogin" event.
            showDialog()
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // Each click builds a fresh state value: a random UUID followed by "-session".
            req.state = "${UUID.randomUUID()}-session"
            api.sendReq(req)
        }

        //支付宝登录
        iv_alipay_login.setOnClickListener {
            //协议选择
            if (!vm.checkAgreeUserPolicyAndPrivacyPolicy()) {
                return@setOnClickListener
            }
            showDialog()
            // Any exception thrown in the block, including from alipayAuthParam or authV2, reaches
            // this handler, which reports it and hides the spinner that the click showed.
            launch(CoroutineExceptionHandler { _, e ->
                handleException(e, this@LoginActivity, toastUtils)
                dismissDialog()
            }) {
                val authInfo = accountBuz.alipayAuthParam()
                val authResult = withContext(Dispatchers.IO) {
                    // authV2 runs until the Alipay flow returns, so it is moved onto
                    // Dispatchers.IO; only this call leaves the main thread.
                    AuthTask(this@LoginActivity).authV2(authInfo, true)
                }
                dismissDialog()
                // Only a resultStatus of exactly "9000" takes the login path; any other status, or
                // a missing key, shows the failure toast.
                if (authResult["resultStatus"] == "9000") {
                    // result is an &-separated list of key=value pairs; the last pair containing
                    // "auth_code" is split on "=" and its second part is taken. For
                    // "a=1&auth_code=XYZ&b=2" this gives "XYZ". If no pair matches, authCode is
                    // null and null is passed to alipayLogin.
                    val authCode: String? = authResult["result"]?.split("&")?.lastOrNull { it.contains("auth_code") }?.split("=")?.get(1)
                    vm.alipayLogin(authCode)
                } else {
                    toastUtils.show("支付宝登陆失败")
                }
            }
        }

        //展示隐私协议弹窗
        if (jPushBuz.needShowPolicy()) {
            val policyDialog = PolicyDialog(this, spannableUtils)
            policyDialog.setCancelable(false)
            policyDialog.setCanceledOnTouchOutside(false)
            policyDialog.show()
            policyDialog.setWarmAgreeListener(object : PolicyDialog.WarmAgreeListener {
                override fun onClick(isAgree: Boolean) {
                    if (isAgree) {
                        ServiceSettings.updatePrivacyAgree(this@LoginActivity, true)
                        ServiceSettings.updatePrivacyShow(this@LoginActivity, true, true)
                        AMapLocationClient.updatePrivacyAgree(this@LoginActivity, true)
                        AMapLocationClient.updatePrivacyShow(this@LoginActivity, true, true)
                    } else {
                        jPushBuz.setIsAgreePolicyAndInit(false)
                        finish()
                    }
                }
            })
        }

        // Subscribes to "WxLogin" only after the content is set; onDestroy removes the
        // subscription using the same key.
        registerEventBus()
    }

    private val adapter by lazy {
        LoginFragmentAdapter(supportFragmentManager, this)
    }


    /**
     * Registers the app with WeChat again whenever the WeChat refresh broadcast arrives; this
     * receiver is registered together with api.
     */
    private val wechatBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        }
    }
    /**
     * Building api also registers the receiver, so the receiver is registered only after api is
     * first touched, which is the first WeChat click; onDestroy unregisters it inside a try for
     * that reason.
     */
    private val api: IWXAPI by lazy {
        val api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        registerReceiver(wechatBroadcastReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        return@lazy api
    }

    private fun registerEventBus() {
        // Events are delivered on Dispatchers.Main. On success the code is passed to
        // vm.wechatLogin with null as the second argument; on failure the toast shows errorMsg, or
        // an empty string if it is null.
        EventBus.register("WxLogin", Dispatchers.Main, WxLoginEvent::class.java) {
            if (it.isSuccess) {
                vm.wechatLogin(it.code, null)
            } else {
                toastUtils.show(it.errorMsg ?: "")
            }
        }
    }

    /**
     * The app-info observer is attached before getAppInfo starts the request. A returned version
     * shows an update popup that cannot be dismissed; otherwise msgPage is requested directly, and
     * the observer registered last handles its result.
     */
    private fun checkVersion() {
        downloadVM.progressLiveData.observe(this, Observer {
            Logger.d("progress:$it")
            pbDialog.setPb(it)
        })

        downloadVM.toastErrorLiveData.observe(this, EventObserver {
            Logger.d(it)
            pbDialog.dismiss()
            handleException(it, this, toastUtils)
        })

        downloadVM.finishEventLiveData.observe(this, EventObserver {
            pbDialog.dismiss()
            // Once the download finishes, the file that downloadVM reports for this context is
            // passed to installation.
            installApk(downloadVM.getFile(this))
        })

        downloadVM.appInfoResultEventLiveData.observe(this, EventObserver {
            if (it.version != null) {
                XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(PopupUpdateVersion(this@LoginActivity, it, {
                    showDownloadProgressDialog()
                }, {
                    // 忽略本次
                    finish()
                    downloadVM.msgPage(this@LoginActivity)
                })).show()
            } else {
                downloadVM.msgPage(this@LoginActivity)
            }
        })
        downloadVM.getAppInfo(this)

        //消息
        downloadVM.msgPageResultEventLiveData.observe(this, EventObserver {
            // Each id is followed by a comma, and dropLast(1) later removes the trailing one: ids
            // 3 and 7 give "3,7," and then "3,7". An empty list gives an empty string.
            var idList = ""
            it.list.forEach {
                idList += "${it.id},"
            }
            // The popup appears only when flag is true; confirming it passes the joined ids to
            // delRead.
            if (it.flag) {
                XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(PopupMsgInfo(this, it, {
                    downloadVM.delRead(this, idList.dropLast(1))
                })).show()
            }

        })

    }

    /**
     * Shows the dialog and resets its bar before starting the download, so the progress updates
     * from downloadVM fill a cleared bar.
     */
    internal fun showDownloadProgressDialog() {
        pbDialog.show()
        pbDialog.resetPb()
        downloadVM.download(this@LoginActivity)
    }

    fun installApk(file: File) {
        // From Android N on, the file is shared through the FileProvider authority
        // "com.taldania.dm.fileprovider"; older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Log.w("", "版本大于 N ，开始使用 fileProvider 进行安装")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val contentUri = FileProvider.getUriForFile(this, "com.taldania.dm.fileprovider", file)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            startActivity(intent)
        } else {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the spinner whenever the screen is no longer visible, for example while the WeChat
        // or Alipay app is in front.
        dismissDialog()
    }

    /**
     * The status bar is already styled by ImmersionBar in onCreate; this hook returns false to the
     * base class.
     */
    override fun needSetStatusBarColor(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops an Alipay coroutine that is still running. The cleanup
        // that follows sits in a try because the receiver may never have been registered.
        cancel()
        try {
            EventBus.unRegister("WxLogin")
            unregisterReceiver(wechatBroadcastReceiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
