/*
 * Debounced tap on a second-meter room field: it records target as the view RoomListSelectListener
 * fills, then requests the room list.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * @Description 快速单击事件监听器
 */
class MutUserInsertSecondMeterRoomClickListener(private val target: View, private val time: Long, private val device: EngineerAddDevice) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        try {
            // For example, with time 500 a tap 300 ms after the last accepted one is dropped,
            // while Checkable targets always pass.
            if (currentTime - getLastClickTime(target) > time || target is Checkable) {
                setLastClickTime(target, currentTime)
                device.clickFj=(target as TextView)
                device.activityVM.getRoomList()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
