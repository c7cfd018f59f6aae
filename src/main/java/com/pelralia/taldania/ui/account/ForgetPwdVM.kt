/*
 * Holds the phone number, verification code and new password that a screen fills in, and sends
 * them through AccountBuz inside viewModelScope coroutines. Each call first raises a loading
 * event; success clears it and posts a one-shot result event, while any thrown error goes to
 * sendErrorEventAndEndLoading instead. After a code is sent, a 60-second countdown runs on a
 * main-thread Handler and is published through timeLiveData, with timeCountFlag marking whether a
 * new code may be requested. onCleared drops any pending countdown ticks.
 */
package com.pelralia.taldania.ui.account

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ForgetPwdVM @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {

    var phone: String? = null
    var code: String? = null
    var newPwd: String? = null
    val codeSendLiveData = MutableLiveData<Event<Boolean>>()
    val forgetPwdLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * False while a countdown is running and true again once it finishes, so observers can use it
     * to gate the get-code button.
     */
    var timeCountFlag = true
    val timeLiveData = MutableLiveData<Int>()
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val COUNT = 60 //默认倒计时时间

    /**
     * Decremented in place by each tick and reset to COUNT only when it reaches zero.
     */
    private var currentCount = 60

    fun forgetPwd() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            // If this throws, the exception handler ends loading and forgetPwdLiveData is never
            // set.
            accountBuz.forgetPwd(phone, code, newPwd)
            loadingLiveData.value = Event(false)
            forgetPwdLiveData.value = Event(true)
        }
    }

    fun sendCode() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            accountBuz.sendCode(phone)
            codeSendLiveData.value = Event(true)
            // The countdown starts only when sendCode returned without throwing.
            getCodeCount()
            loadingLiveData.value = Event(false)
        }
    }

    private fun getCodeCount() {
        timeCountFlag = false
        timeLiveData.value = currentCount
        // Trace: 60 is emitted at once, then 59, 58 and so on, one per second; the tick that
        // brings 1 down to 0 resets the count to 60, emits -1 instead of 0 and stops reposting.
        handler.postDelayed(object : Runnable {
            override fun run() {
                --currentCount
                if (currentCount == 0) {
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

    override fun onCleared() {
        super.onCleared()
        // Removes pending ticks so the runnable stops touching LiveData after the view model is
        // cleared.
        handler.removeCallbacksAndMessages(null)
    }
}
