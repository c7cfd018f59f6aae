/*
 * Runs account actions for the user's profile screen; changeRole reports success through a
 * one-shot Event, while logout publishes nothing.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import javax.inject.Inject

class UserMeVM @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {
    private val changeRoleLiveData = MutableLiveData<Event<Boolean>>()

    fun getChangeRoleLiveData() = changeRoleLiveData

    fun changeRole(){
        doLaunch {
            accountBuz.changeRole()
            // Set only after changeRole returns, so a thrown error emits no Event.
            changeRoleLiveData.value = Event(true)
        }
    }

    fun logout(){
        doLaunch {
            accountBuz.logout()
        }
    }
}
