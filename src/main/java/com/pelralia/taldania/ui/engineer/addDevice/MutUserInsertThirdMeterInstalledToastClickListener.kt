/*
 * Debounces clicks on a view and answers each accepted click with a toast saying the device is
 * already installed and needs no change; nothing else happens.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.lastClickTime

class MutUserInsertThirdMeterInstalledToastClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // A click within clickTime milliseconds of the last accepted one shows nothing and
            // leaves the timestamp unchanged.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                device.toastUtils.show("设备已安装，无需修改")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
