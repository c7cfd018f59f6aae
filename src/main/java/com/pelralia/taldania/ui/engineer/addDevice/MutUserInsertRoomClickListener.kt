/*
 * Debounces clicks on a TextView; each accepted click stores that view in the screen's clickFj and
 * then asks activityVM for the room list.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.utils.lastClickTime

class MutUserInsertRoomClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // With clickTime 500, a click 600 ms after the last accepted one passes and resets the
            // timestamp; Checkable views always pass.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                singleClickView as TextView
                device.clickFj = singleClickView
                device.activityVM.getRoomList()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
