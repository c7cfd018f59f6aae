/*
 * Holds the three password fields and runs the change. modifyPwd starts loading and calls the
 * business layer in viewModelScope. It then signals success through modifyEventLiveData and ends
 * loading.
 */
package com.pelralia.taldania.ui.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 修改密码
 */
class ModifyPwdVM @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {

    var oldPwd: String? = null
    var newPwd: String? = null
    var confirmPwd: String? = null
    val modifyEventLiveData = MutableLiveData<Event<Unit>>()

    fun modifyPwd() {
        loadingLiveData.value = Event(true)
        // Any exception thrown by the calls below goes to sendErrorEventAndEndLoading, so the
        // success event and logout are skipped.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> // 处理异常
            sendErrorEventAndEndLoading(throwable)
        }) {
            accountBuz.modifyPwd(oldPwd, newPwd, confirmPwd)
            modifyEventLiveData.value = Event(Unit)
            loadingLiveData.value = Event(false)
            // Logout runs only after the success event and the loading end have been posted.
            accountBuz.loginout()
        }
    }

}
