/*
 * Asks the view model to reload overview data with getOverviewData(true) when a tap passes the
 * debounce check.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class SwitchRoomClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {
        val thisClickTime = System.currentTimeMillis()
        try {
            // With time 1000, a second tap 800 ms after an accepted one is dropped and no reload
            // is requested.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                fragment.vm.getOverviewData(true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
