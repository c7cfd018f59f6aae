/*
 * Opens UserBalanceDetailActivity when the bound view is tapped, passing fields of the room
 * currently held in the fragment's view model. A per-view last-click time, read and written
 * through getLastClickTime/setLastClickTime, limits taps to one per [time] ms unless the view is
 * Checkable. Exceptions while reading the room or opening the screen are printed and swallowed, so
 * a failed tap does nothing instead of crashing.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class BalanceDetailClickListener(
    private val singleClickView: View,
    private val time: Long, private val fragment: UserHomeFragment
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val time2 = System.currentTimeMillis()
        try {
            // Ignore repeated clicks within [time] ms; checkable views always pass
            if (time2 - singleClickView.getLastClickTime() > time || singleClickView is Checkable) {
                // The stamp is written before opening, so a retap inside the window is dropped
                // even if the open fails; with time 500, taps at 1000 and 1300 ms differ by 300,
                // which is not over 500, so the second is ignored.
                singleClickView.setLastClickTime(time2)
                val v = singleClickView as ConstraintLayout
                try {
                    // overviewRoomLiveData.value and whetherMaster are force-unwrapped, so before
                    // room detail loads the NullPointerException lands in the catch below.
                    UserBalanceDetailActivity.open(
                        fragment.requireContext(),
                        fragment.vm.overviewRoomLiveData.value!!.roomId,
                        fragment.vm.overviewRoomLiveData.value!!.roomType.value,
                        isOnline = fragment.vm.overviewRoomLiveData.value?.online?:false,
                        gatewayCommunicationCode = fragment.vm.overviewRoomLiveData.value?.gatewayCommunicationCode,
                        deviceId = fragment.vm.overviewRoomLiveData.value?.deviceId,
                        deviceCode = fragment.vm.overviewRoomLiveData.value?.communicationCode,
                        productType = fragment.vm.overviewRoomLiveData.value?.productType,
                        whetherMaster = fragment.vm.overviewRoomLiveData.value?.whetherMaster!!,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
