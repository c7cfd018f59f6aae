/*
 * Opens UserElecBillActivity for the room currently held in the view model's overview data,
 * ignoring taps that arrive within time ms of the previous accepted one.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class ElectricityBillClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                // If the overview data is null, the !! throws, the catch below prints the trace,
                // and no screen opens.
                val roomId = fragment.vm.overviewRoomLiveData.value!!.roomId
                val roomType = fragment.vm.overviewRoomLiveData.value!!.roomType.value
                UserElecBillActivity.open(fragment.requireContext(), roomId, roomType)

            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
