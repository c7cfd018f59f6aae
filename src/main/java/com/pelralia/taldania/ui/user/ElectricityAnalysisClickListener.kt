/*
 * Opens UserElectrictyAnalysisActivity for the room held in the fragment's view model, passing its
 * id, room type and payment type. Taps are limited per view to one per [time] ms unless the view
 * is Checkable, and any exception is printed and ignored.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class ElectricityAnalysisClickListener(
    private val singleClickView: View,
    private val time: Long, private val fragment: UserHomeFragment
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val time2 = System.currentTimeMillis()
        try {
            // Ignore repeated clicks within [time] ms; checkable views always pass
            if (time2 - singleClickView.getLastClickTime() > time || singleClickView is Checkable) {
                singleClickView.setLastClickTime(time2)
                val v = singleClickView as ConstraintLayout
                // All three arguments force-unwrap overviewRoomLiveData.value, so a tap before
                // room detail loads throws and is swallowed.
                UserElectrictyAnalysisActivity.open(
                    fragment.requireContext(),
                    fragment.vm.overviewRoomLiveData.value!!.roomId,
                    fragment.vm.overviewRoomLiveData.value!!.roomType.value,
                    fragment.vm.overviewRoomLiveData.value!!.devicePaymentType.value
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
