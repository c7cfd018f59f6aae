/*
 * Debounces clicks on a view and answers each accepted click with a toast asking the user to tick
 * the submit checkbox before going on; no other action follows.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.lastClickTime

class SecondMeterTickSubmitToastClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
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
                device.toastUtils.show("请勾选是否提交按钮后操作")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
