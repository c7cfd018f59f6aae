/*
 * Drives the change-phone screen: it sends a verification code to the new number, then submits
 * password, number and code through AccountBuz, publishing loading, success and failure as
 * one-shot events. After a code is sent, a main-looper Handler counts down from 60 seconds into
 * timeLiveData, and onCleared stops that countdown.
 */
package com.pelralia.taldania.ui.account

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ModifyPhoneVM @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {

    val codeSendLiveData = MutableLiveData<Event<Boolean>>()
    val modifyPhoneLiveData = MutableLiveData<Event<Boolean>>()
    val isLandlordOrUserLiveData = MutableLiveData<Boolean>() //是否是租户或者房东
    var timeCountFlag = true //是否计时结束，如果已结束，则为true
    val timeLiveData = MutableLiveData<Int>()
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Length of the resend countdown in seconds; currentCount goes back to this value when a
     * countdown ends.
     */
    private val COUNT = 60
    private var currentCount = COUNT

    fun modifyPhone(pwd: String, newPhone: String, code: String) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            accountBuz.modifyPhone(pwd, newPhone, code)
            // Reached only when modifyPhone returns normally; if it throws, the exception handler
            // ends the loading state instead.
            loadingLiveData.value = Event(false)
            modifyPhoneLiveData.value = Event(true)
        }
    }

    fun sendCode(newPhone: String) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            accountBuz.sendCode(newPhone)
            codeSendLiveData.value = Event(true)
            // The countdown starts only after the code request succeeds, so a failed send leaves
            // timeCountFlag unchanged.
            getCodeCount()
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * Publishes 60 at once, then one tick per second: 59, 58, … 1, and on the sixtieth tick the
     * count hits 0, is reset to 60 and -1 is published.
     */
    private fun getCodeCount() {
        timeCountFlag = false
        timeLiveData.value = currentCount
        handler.postDelayed(object : Runnable {
            override fun run() {
                currentCount--
                if (currentCount == 0) {
                    currentCount = COUNT
                    timeCountFlag = true
                    // -1 tells observers the countdown has finished, rather than showing a zero.
                    timeLiveData.value = -1
                } else {
                    timeLiveData.value = currentCount
                    handler.postDelayed(this, 1000)
                }
            }
        }, 1000)
    }

    /**
     * Publishes true for LANDLORD or USER and false for every other role.
     */
    fun isUserOrLandlord(){
        when (accountBuz.judgeRole()) {
            Role.LANDLORD, Role.USER -> isLandlordOrUserLiveData.value = true
            else -> isLandlordOrUserLiveData.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops pending ticks so the runnable cannot keep posting itself or touch LiveData after
        // the ViewModel is gone.
        handler.removeCallbacksAndMessages(null)
    }

}
