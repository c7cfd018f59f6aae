/*
 * Debounced tap on a room field in the add-room pop-up: it marks target for RoomListSelectListener
 * and requests the room list from the view model.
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
class PopUserInsertRoomClickListener(private val target: View, private val time: Long, private val device: EngineerAddDevice) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        try {
            // The timestamp is stored before the work runs, so even a failing request blocks
            // repeat taps for time ms.
            if (currentTime - getLastClickTime(target) > time || target is Checkable) {
                setLastClickTime(target, currentTime)
                //设置添加房间弹窗点击事件
                device.clickFj=(target as TextView)
                device.activityVM.getRoomList()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
