/*
 * Opens UserInsertElectricityActivity when a tap passes the debounce check; unlike the room-based
 * listeners it needs no overview data, only the fragment's context.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class InsertElectricityClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{

    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            // Checkable views skip the interval test, so every toggle goes through and records its
            // time.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                UserInsertElectricityActivity.open(fragment.requireContext())
            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
