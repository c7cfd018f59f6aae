/*
 * Drives the login screen's account flows: phone-code, password, WeChat and Alipay sign-in,
 * auto-login from a cached session, and sending and checking SMS codes. Each flow sets
 * loadingLiveData to true, runs an AccountBuz call in a coroutine, and reports through one-shot
 * Event LiveData values for the UI to observe. A successful login emits a Role on
 * loginResultLiveData and then signals autoLoginBackgroundEventLiveData. Sending a code starts a
 * main-thread Handler countdown, and onCleared cancels it.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.judgeAccountType
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.push.JPushBuz
import com.pelralia.taldania.http.AgreePolicyException
import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.po.WxLoginPo
import com.pelralia.mqttlib.ICMqttManager
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The login methods read the public vars below (type, phone, code, userName, pwd, verCode, the
 * agreement flag), so the UI must set them before calling login or alipayLogin.
 */
class LoginVM @Inject constructor(internal val accountBuz: AccountBuz, private val mqttManager: ICMqttManager, private val jPushBuz: JPushBuz, @ApplicationContext private val context: Context) : BaseViewModel() {

    var type = 0 // 0验证码 1账号密码
    var userName: String? = null
    var pwd: String? = null
    var phone: String? = null
    var code: String? = null
    var isAgreeUserPolicyAndPrivacyPolicy: Boolean = false
    var verCode: String = ""
    val loginResultLiveData: MutableLiveData<Event<Role>> = MutableLiveData()
    /**
     * Emitted after every login path that reaches the end of its coroutine, including login when
     * type matches neither branch and no Role is posted.
     */
    val autoLoginBackgroundEventLiveData = MutableLiveData<Event<Unit>>() //登录完成后发出的事件
    val codeSendLiveData = MutableLiveData<Event<Boolean>>()
    val wxtoBindPhoneEventLiveData = MutableLiveData<Event<WxLoginPo>>()
    val alipaytoBindPhoneEventLiveData = MutableLiveData<Event<String>>()
    //是否允许调取获取验证码，倒计时结束或者默认为true，否则为false,并且处于倒计时状态时，显示剩余时间
    var timeCountFlag=true
    /**
     * Carries the seconds left while counting down, and -1 once the countdown ends.
     */
    var timeLiveData=MutableLiveData<Int>()
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Countdown length in seconds, with one tick per 1000 ms post.
     */
    private val COUNT=60
    // 剩余时间
    private var currentCount=COUNT


    /**
     * @方法描述：检测是否需要自动登录
     */
    fun checkAutoLogin() {
        loadingLiveData.value = Event(true)
        // accountBuz.loginout() is passed as the first lambda of launchWithErrorfunc, ahead of the
        // block.
        launchWithErrorfunc({ accountBuz.loginout() }) {

            // With no stored session, the method only hides the loader and emits no Role or
            // completion event.
            if (!accountBuz.isLoginIn()) {
                loadingLiveData.value = Event(false)
                return@launchWithErrorfunc
            }
            bindPushToken()
            //从缓存的用户详情解析APP身份
            val role = judgeAccountType(Hawk.get<UserDetailPo>("user_detail"))
            loginResultLiveData.value = Event(role)
            loadingLiveData.value = Event(false)
            autoLoginBackgroundEventLiveData.value = Event(Unit)
        }
    }


    /**
     * @方法描述：按登录方式进行登录
     */
    fun login(uuid: String = "", okMethod: () -> Unit = {}) {
        // Stops before any loading or network work when the agreement box is unchecked. The check
        // also posts the toast.
        if (!checkAgreeUserPolicyAndPrivacyPolicy()) return
        loadingLiveData.value = Event(true)
        // Any thrown error goes to sendErrorEventAndEndLoading, so the lines after the failing
        // call do not run.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            val role: Role? = when (type) {
                0 -> {
                    accountBuz.loginByPhoneWithDetail(phone, code)
                }

                1 -> {
                    accountBuz.loginByPwdWithDetail(userName, pwd, uuid, verCode, okMethod)
                }

                else -> null
            }
            loadingLiveData.value = Event(false)
            role?.let {
                loginResultLiveData.value = Event(it)
            }
            autoLoginBackgroundEventLiveData.value = Event(Unit)
        }
    }


    /**
     * @方法描述：微信登录
     */
    fun wechatLogin(code: String, phone: String?) {
        loadingLiveData.value = Event(true)
        // Held outside the block so the failure lambda can still reach the WeChat info fetched
        // before a later call fails.
        var wxLoginPo: WxLoginPo? = null
        launchWithErrorfunc({
            // Code 108 leads to the bind-phone event. If wxGetInfo itself failed, wxLoginPo is
            // still null and nothing is posted.
            if (it is ApiException && it.code == 108) {
                wxLoginPo?.let { wxLoginPo ->
                    wxtoBindPhoneEventLiveData.value = Event(wxLoginPo)
                }
            }
        }) {
            wxLoginPo = accountBuz.wxGetInfo(code)
            val role =
                accountBuz.loginByWxWithDetail(wxLoginPo?.openid, wxLoginPo?.unionid, phone, code)
            loadingLiveData.value = Event(false)
            role?.let {
                loginResultLiveData.value = Event(it)
            }
            autoLoginBackgroundEventLiveData.value = Event(Unit)
        }
    }




    /**
     * @方法描述：支付宝登录
     */
    fun alipayLogin(authCode :String?) {
        loadingLiveData.value = Event(true)
        launchWithErrorfunc({
            if (it is ApiException && it.code == 108) {
                // The same auth code is handed back so the bind-phone step can reuse it.
                authCode?.let { authCode ->
                    alipaytoBindPhoneEventLiveData.value = Event(authCode)
                }
            }
        }) {
            // phone and code come from the ViewModel fields, not from parameters.
            val role = accountBuz.loginByAlipayWithDetail(authCode, phone, code)
            loadingLiveData.value = Event(false)
            role?.let {
                loginResultLiveData.value = Event(it)
            }
            autoLoginBackgroundEventLiveData.value = Event(Unit)
        }
    }




    /**
     * @方法描述：验证用户选择同意用户协议和隐私政策
     */
    fun checkAgreeUserPolicyAndPrivacyPolicy(): Boolean {
        if (!isAgreeUserPolicyAndPrivacyPolicy) toastErrorLiveData.value = Event(AgreePolicyException())
        return isAgreeUserPolicyAndPrivacyPolicy
    }

    /**
     * @方法描述：绑定极光推送token
     */
    fun bindJPushToken() {
        doLaunch {
            bindPushToken()
        }
    }

    /**
     * Called after auto-login and through bindJPushToken. It only registers a token when the JPush
     * registration ID is non-blank.
     */
    private suspend fun bindPushToken() {
        //绑定设备推送Token
        if (!JPushInterface.getRegistrationID(context).isNullOrBlank()) {
            accountBuz.pushBindToken(JPushInterface.getRegistrationID(context))
        }
        //无论是否绑定了Token，都标记已同意隐私政策并初始化推送
        jPushBuz.setIsAgreePolicyAndInit(true)
    }

    fun sendCode() {
        loadingLiveData.value=Event(true)
        viewModelScope.launch(CoroutineExceptionHandler{_, e ->sendErrorEventAndEndLoading(e)}){
            accountBuz.sendCode(phone)
            codeSendLiveData.value=Event(true)
            // The countdown starts only after sendCode returns without throwing, so a failed send
            // leaves timeCountFlag true.
            getCodeCount()
            loadingLiveData.value=Event(false)
        }
    }
    val codeCheckLiveData = MutableLiveData<Event<BaseResponse<Any>>>()
    fun checkCode(co: String, uuid: String) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> sendErrorEventAndEndLoading(e) }) {
            val response = accountBuz.checkCode(co, uuid)
            // The raw response is posted once, so observers decide whether the check passed.
            codeCheckLiveData.value = Event(response)
            loadingLiveData.value = Event(false)
        }
    }
    /**
     * For example, it emits 60 at once, then 59 down to 1 at one-second steps, and at the 60th
     * tick it emits -1, resets currentCount to 60 and sets timeCountFlag back to true.
     */
    fun getCodeCount(){
        timeCountFlag=false
        timeLiveData.value=currentCount
        handler.postDelayed(object :Runnable{
            override fun run() {
                currentCount--
                if (currentCount==0){
                    currentCount=COUNT
                    timeCountFlag=true
                    timeLiveData.value=-1
                }
                else {
                    timeLiveData.value=currentCount
                    // The same Runnable re-posts itself, which keeps a single callback chain per
                    // countdown.
                    handler.postDelayed(this, 1000)
                }
            }

        },1000)
    }
    fun getVerCode_2() {
    }
    override fun onCleared() {
        super.onCleared()
        // Passing null removes every pending countdown post, so no tick writes to LiveData after
        // the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null)
    }
}
