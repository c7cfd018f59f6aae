/*
 * Opens UserPropertyBillRecodeActivity for the current overview room id, passing only the id and
 * not the room type, once a tap clears the time-based filter.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class PropertyFeeBillClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                // A null overview value throws here; the Throwable catch swallows it after
                // printing, so the tap does nothing.
                UserPropertyBillRecodeActivity.open(fragment.requireContext(), fragment.vm.overviewRoomLiveData.value!!.roomId )

            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
