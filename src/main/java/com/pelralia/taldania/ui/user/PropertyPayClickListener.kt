/*
 * Opens UserPropertyPayActivity for the current overview room after the shared tap debounce; this
 * listener passes null as the last argument on every call.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class PropertyPayClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            // The stored time is updated only when the tap passes, so the interval counts from the
            // last accepted tap, not the last attempt.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                UserPropertyPayActivity.open(fragment.requireContext(), fragment.vm.overviewRoomLiveData.value!!.roomId,null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
