/*
 * Fetches a room's detail statistics and unbinds the room, passing the same roomId and roomType
 * pair to UserBuz for both, and publishes each result to LiveData from within doLaunch.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.UserBillRoomDetailStatsVo

import javax.inject.Inject

class UserRoomDetailVM @Inject constructor(
    private val userBuz: UserBuz,
) : BaseViewModel() {

    val roomDetailLiveData = MutableLiveData<UserBillRoomDetailStatsVo>()

    val unBindEventLiveData = MutableLiveData<Event<Boolean>>()

    fun getRoomDetail(roomId: String, roomType: String) {
        doLaunch {
            roomDetailLiveData.value = userBuz.getRoomDetail(roomId, roomType)
        }
    }

    fun unBindAccount(roomId: String, roomType: String) {
        doLaunch {
            userBuz.unBindRoom(roomId, roomType)
            // Reached only when unBindRoom returns normally, so observers see true only after the
            // unbind call has completed.
            unBindEventLiveData.value = Event(true)
        }
    }
}
