/*
 * Debounced back tap: it closes the add-device activity unless the last accepted tap on target
 * came within time milliseconds, and Checkable targets skip that check.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * @Description 快速单击事件监听器
 */
class OnCreateBackClickListener(private val target: View,private val time: Long,private val device: EngineerAddDevice) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        try {
            if (currentTime - getLastClickTime(target) > time || target is Checkable) {
                setLastClickTime(target, currentTime)
                device.finish()
            }
        } catch (e: Throwable) {
            // Any failure in this handler, including one from finish, is printed and not rethrown.
            e.printStackTrace()
        }
    }
}
