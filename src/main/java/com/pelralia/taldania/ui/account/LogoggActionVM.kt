/*
 * Drives the final logoff step and its SMS code: sendCode asks AccountBuz to send a code to phone,
 * then starts a 60-second countdown. doLodoff submits code and phone to AccountBuz and then ends
 * the login state. Both calls show loading through loadingLiveData and report results as one-shot
 * Events. Any exception goes to sendErrorEventAndEndLoading. The countdown runs on a main-looper
 * Handler whose pending ticks are removed in onCleared.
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

/**
 *@Description: 最终注销 执行者
 */
class LogoggActionVM @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {

    var phone: String? = null
    var code: String? = null

    val codeSendLiveData = MutableLiveData<Event<Boolean>>()
    val logoffResultLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Set to false while a countdown is running and back to true when it reaches zero.
     */
    var timeCountFlag = true
    /**
     * Emits the seconds left, from 60 down to 1, and then -1 once the countdown ends.
     */
    val timeLiveData = MutableLiveData<Int>()
    private var handler = Handler(Looper.getMainLooper())
    private val COUNT = 60
    /**
     * Set back to COUNT at zero, so the next countdown starts again from 60.
     */
    private var currentCount = 60

    fun doLodoff() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            sendErrorEventAndEndLoading(exception)
        }) {
            accountBuz.doLogoff(code, phone) //上传信息，执行注销
            // Runs only if doLogoff returns without throwing. If either call throws, the success
            // result is never posted.
            accountBuz.loginout()//注销登陆状态
            loadingLiveData.value = Event(false)
            logoffResultLiveData.value = Event(true)
        }
    }

    fun sendCode() {
        loadingLiveData.value = Event(true)

        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            sendErrorEventAndEndLoading(exception)
        }) {
            accountBuz.sendCode(phone)
            codeSendLiveData.value = Event(true)
            // The countdown starts only after the code was sent without error.
            getCodeCount()
            loadingLiveData.value = Event(false)
        }
    }

    private fun getCodeCount() {
        timeCountFlag = false

        // The first value is posted at once, and each later one a second apart. After 60 seconds
        // the runnable stops reposting itself.
        timeLiveData.value = currentCount

        handler.postDelayed(object : Runnable {
            override fun run() {
                currentCount--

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
        // Drops pending ticks so the runnable does not keep posting after the view model is gone.
        handler.removeCallbacksAndMessages(null)
    }

}
