/*
 * Opens the landlord add-device screen from a home-fragment click. A repeat click on the same view
 * within time milliseconds of the last accepted one is ignored. Checkable views are never
 * throttled.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.ui.landlord.addDevice.LandlordAddDeviceActivity
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class LandlordAddDeviceClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{

    /**
     * The timestamp is read from and written to thisSingleClick, not the view argument.
     */
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            // Example: time 800, last accepted click at 2000. A click at 2500 is dropped and one
            // at 2801 passes. A view never clicked reads 0, so its first click passes.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                LandlordAddDeviceActivity.open(fragment.requireContext())
            }
        } catch (e: Throwable) {
            // Failures are printed and otherwise ignored.
            e.printStackTrace()

        }
    }
}
