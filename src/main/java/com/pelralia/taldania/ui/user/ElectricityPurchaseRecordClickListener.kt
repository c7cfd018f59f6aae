/*
 * Opens UserBuyElecRecordActivity with the room id and room type value taken from the overview
 * data, after the same time-based tap filter used by the other home-page listeners.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class ElectricityPurchaseRecordClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            // The last-tap time is stored on thisSingleClick, not on the view passed to onClick,
            // so the filter follows the view given at construction.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                val roomId = fragment.vm.overviewRoomLiveData.value!!.roomId
                val roomType = fragment.vm.overviewRoomLiveData.value!!.roomType.value
                UserBuyElecRecordActivity.open(fragment.requireContext(), roomId, roomType)

            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
