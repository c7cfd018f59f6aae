/*
 * Debounces clicks on singleClickView and, for each accepted click, asks the screen's activityVM
 * for the community list.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.pelralia.taldania.utils.lastClickTime

class InitViewCommunityClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // The timestamp moves only on an accepted click: with clickTime 300 and an accepted
            // tap at 1000, taps at 1200 and 1400 give gaps of 200 and 400, so only the one at 1400
            // fires.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                singleClickView as LinearLayout
                device.activityVM.getCommunityList()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
