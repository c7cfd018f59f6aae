/*
 * Holds the phone, pwd, code and name inputs and sends them to AccountBuz. sendCode requests a
 * registration code and then starts a resend countdown, and register submits the form. Both calls
 * run on viewModelScope and raise the loading event first. Success lowers it, and any throw goes
 * to sendErrorEventAndEndLoading instead. The fields must be set before either call.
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

class RegisterVM @Inject
constructor(val accoutBuz: AccountBuz) : BaseViewModel() {
    var phone: String? = null
    var pwd: String? = null
    var code: String? = null
    var name: String? = null
    // Each LiveData here is only ever set to true, and only after its call returns without
    // throwing.
    val codeSendLiveData = MutableLiveData<Boolean>()
    val registerLiveData = MutableLiveData<Boolean>()

    fun sendCode(clientUid: String, captchaVerification: String) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }) {
            accoutBuz.sendRegisterCode(phone,clientUid,captchaVerification)
            codeSendLiveData.value = true
            // The countdown starts only after the code request succeeds, so a failed send leaves
            // the button free.
            getCodeCount()
            loadingLiveData.value = Event(false)
        }
    }

    fun register() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            sendErrorEventAndEndLoading(throwable)
        }){
            accoutBuz.register(phone,code,pwd,name)
            loadingLiveData.value = Event(false)
            registerLiveData.value = true
        }
    }

    // timeCountFlag is false while a countdown runs and true otherwise. timeLiveData carries the
    // seconds left.
    var timeCountFlag: Boolean = true
    var timeLiveData= MutableLiveData<Int>()
    private var handler = Handler(Looper.getMainLooper())
    private val COUNT = 60
    private var currentCount = COUNT

    // Counts down once per second; -1 is posted when the code may be sent again
    private fun getCodeCount() {
        timeCountFlag = false
        timeLiveData.value = currentCount
        handler.postDelayed(object : Runnable {
            override fun run() {
                // With COUNT 60, 60 is shown at once, then 59 down to 1 a second apart. When the
                // decrement hits 0, the count resets to 60 for the next run and -1 is posted
                // instead of 0, with no further post.
                if (--currentCount == 0) {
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
        // The null token removes every pending runnable, so the countdown stops writing LiveData
        // once the model is cleared.
        handler.removeCallbacksAndMessages(null)
    }
}
