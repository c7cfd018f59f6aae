/*
 * Opens UserRoomDetailActivity for the room in the overview data, passing its id and the value of
 * its roomType. Taps go through the same time-based filter as the sibling listeners.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class RoomDetailClickListener(
            private val thisSingleClick: View,
            private val time: Long,
            private val fragment: UserHomeFragment):View.OnClickListener{

        override fun onClick(view: View) {

            val thisClickTime = System.currentTimeMillis()
            try {
                if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                    thisSingleClick.setLastClickTime(thisClickTime)

                    // Both reads go through overviewRoomLiveData.value separately; a null value at
                    // this point throws and is caught below, so nothing opens.
                    val roomId = fragment.vm.overviewRoomLiveData.value!!.roomId
                    val roomType = fragment.vm.overviewRoomLiveData.value!!.roomType.value
                    UserRoomDetailActivity.open(fragment.requireContext(), roomId, roomType)

                }
            } catch (e: Throwable) {
                e.printStackTrace()

            }
        }
    }
