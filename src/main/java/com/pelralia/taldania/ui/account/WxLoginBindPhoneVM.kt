/*
 * Drives a login screen that binds a phone number, for either a WeChat or an Alipay login. It
 * holds the entered phone and verification code, plus a WeChat login object or an Alipay auth
 * code, and login() picks one of them by isWx. Both paths log in through AccountBuz, bind the push
 * registration id and reopen the MQTT connection with the stored user id and token. They then
 * publish the resulting role. sendCode also starts a 60-second countdown on a main-thread Handler,
 * which onCleared cancels.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.po.WxLoginPo
import com.pelralia.taldania.utils.connectKt
import com.pelralia.mqttlib.ICMqttManager
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class WxLoginBindPhoneVM @Inject constructor(
    private val accountBuz: AccountBuz,
    @ApplicationContext private val context: Context,
    private val mqttManager: ICMqttManager
) :
    BaseViewModel() {

    private var phone: String? = null

    private var code: String? = null

    private var wxLoginPo: WxLoginPo? = null

    private var alipayAuthCode: String? = null

    /**
     * False while a countdown is running; true before the first send and again once the countdown
     * reaches its end.
     */
    var timeCountFlag = true

    /**
     * Emits COUNT right away, then each second down to 1, then -1 when the countdown ends.
     */
    var timeLiveData: MutableLiveData<Int> = MutableLiveData()

    private var handler = Handler(Looper.getMainLooper())

    private val COUNT = 60

    private var currentCount = COUNT

    fun getPhone() = phone

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun getCode() = code

    fun setCode(code: String?) {
        this.code = code
    }

    fun getWxLoginPo() = wxLoginPo

    fun setWxLoginPo(wxLoginPo: WxLoginPo?) {
        this.wxLoginPo = wxLoginPo
    }

    fun getAlipayAuthCode(): String? {
        return alipayAuthCode
    }

    fun setAlipayAuthCode(alipayAuthCode: String?) {
        this.alipayAuthCode = alipayAuthCode
    }

    /**
     * Chooses the login path: true uses wxLoginPo, false uses alipayAuthCode.
     */
    var isWx: Boolean = true

    val codeSendLiveData = MutableLiveData<Event<Boolean>>()

    fun sendCode() {
        loadingLiveData.value = Event(true)
        // Any exception from sending the code goes to sendErrorEventAndEndLoading. When that
        // happens, codeSendLiveData is not posted and no countdown starts.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            accountBuz.sendCode(phone = phone)
            codeSendLiveData.value = Event(true)
            getCodeCount()
            loadingLiveData.value = Event(false)
        }
    }

    // Counts down once per second from COUNT; -1 marks the end of the countdown.
    private fun getCodeCount() {
        timeCountFlag = false
        timeLiveData.value = currentCount
        // Trace: 60 is shown at once, then 59 after 1s and so on down to 1 after 59s. At 60s the
        // count hits 0, so -1 is emitted and the runnable stops reposting itself.
        handler.postDelayed(object : Runnable {
            override fun run() {
                currentCount--
                if (currentCount == 0) {
                    // Resets the count so the next send starts again from COUNT.
                    currentCount = COUNT
                    timeCountFlag = true
                    timeLiveData.value = -1
                } else {
                    timeLiveData.value = currentCount
                    handler.postDelayed(this, 1000)
                }
            }
        }, 1000)
    }

    val loginResultLiveData = MutableLiveData<Event<Role>>()

    fun login() {
        if (isWx) {
            loginByWx()
        } else {
            loginByAlipay()
        }
    }

    private fun loginByWx() {
        doLaunch {
            // When wxLoginPo is null the whole block is skipped, so no login, MQTT reconnect or
            // result event happens.
            wxLoginPo?.let {
                val role = accountBuz.loginByWxWithDetail(
                    it.openid,
                    it.unionid,
                    phone,
                    code
                )
                bindPushToken()
                // Closes any existing session first, so the connection is reopened with the user
                // id and token read after this login.
                mqttManager.close()
                val userDetailPo = Hawk.get<UserDetailPo>("user_detail")
                mqttManager.open(
                    userDetailPo.id,
                    Hawk.get<String>("token"),
                    "APP:${userDetailPo.id}_${UUID.randomUUID()}",
                    serverAddress("mqtt", "ssl://broker.example:8883")
                )
                mqttManager.connectKt()
                loadingLiveData.value = Event(false)
                // A null role ends loading without emitting a result.
                role?.let {
                    loginResultLiveData.value = Event(role)
                }
            }
        }
    }

    private fun loginByAlipay() {
        doLaunch {
            // Mirrors loginByWx, keyed on the Alipay auth code instead; a null code skips
            // everything.
            alipayAuthCode?.let {
                val role = accountBuz.loginByAlipayWithDetail(
                    it,
                    phone,
                    code
                )
                bindPushToken()
                mqttManager.close()
                val userDetailPo = Hawk.get<UserDetailPo>("user_detail")
                mqttManager.open(
                    userDetailPo.id,
                    Hawk.get<String>("token"),
                    "APP:${userDetailPo.id}_${UUID.randomUUID()}",
                    serverAddress("mqtt", "ssl://broker.example:8883")
                )
                mqttManager.connectKt()
                loadingLiveData.value = Event(false)
                role?.let {
                    loginResultLiveData.value = Event(role)
                }
            }
        }
    }

    private suspend fun bindPushToken() {
        // The token is bound only when the push registration id is non-null and not blank.
        JPushInterface.getRegistrationID(context)?.run {
            if (isNotBlank()) {
                accountBuz.pushBindToken(JPushInterface.getRegistrationID(context))
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Passing null removes every pending runnable, which stops a running countdown once the
        // ViewModel is cleared.
        handler.removeCallbacksAndMessages(null)
    }
}
