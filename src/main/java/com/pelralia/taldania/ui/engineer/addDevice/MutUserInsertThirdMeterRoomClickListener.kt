/*
 * Debounced tap on a third-meter room field, handled like the second-meter one: target becomes the
 * view the room choice is written into, then the room list is requested.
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
class MutUserInsertThirdMeterRoomClickListener(private val target: View, private val time: Long, private val device: EngineerAddDevice) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        try {
            if (currentTime - getLastClickTime(target) > time || target is Checkable) {
                setLastClickTime(target, currentTime)
                // The cast throws if target is not a TextView, and the catch below prints it, so
                // no list is requested.
                device.clickFj=(target as TextView)
                device.activityVM.getRoomList()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
