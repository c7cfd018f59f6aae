/*
 * Debounces clicks on a view and replies to each accepted click with a toast saying the device is
 * already installed and needs no change.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.lastClickTime

class MutUserInsertToastClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // Checkable views bypass the clickTime window, so every tap on them shows the toast.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                device.toastUtils.show("设备已安装，无需修改")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
