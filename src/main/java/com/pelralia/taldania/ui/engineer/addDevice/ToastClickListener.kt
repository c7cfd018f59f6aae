/*
 * Debounces clicks on a view and replies to each accepted click with a toast asking the user to
 * tick the submit checkbox before going on.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.lastClickTime

class ToastClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // A click within clickTime milliseconds of the last accepted one is ignored, and the
            // timestamp moves only when a click passes.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                device.toastUtils.show("请勾选是否提交按钮后操作")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
