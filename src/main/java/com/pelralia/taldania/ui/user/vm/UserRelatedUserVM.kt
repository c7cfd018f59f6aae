/*
 * Loads the users related to a room and unbinds a tenant from it, each through UserBuz inside
 * doLaunch, and publishes the results to LiveData that the screen observes.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.UserRelatedUserVo

import javax.inject.Inject

class UserRelatedUserVM @Inject constructor(
    private val userBuz: UserBuz,
) : BaseViewModel() {

    var userLiveData = MutableLiveData<ArrayList<UserRelatedUserVo>>()
    var unBindLiveData = MutableLiveData<Event<Boolean>>()

    fun getRelatedUserList(roomId: String) {
        doLaunch {
            userLiveData.value = userBuz.getRelatedUserList(roomId)
        }
    }

    /**
     * 解绑租客
     */
    fun unBind(roomId: String, userId: String) {
        doLaunch {
            userBuz.unbindRoomByTenant(roomId, userId)
            // Set only after unbindRoomByTenant returns, because a throw ends the block before
            // this line.
            unBindLiveData.value = Event(true)
        }
    }
}
