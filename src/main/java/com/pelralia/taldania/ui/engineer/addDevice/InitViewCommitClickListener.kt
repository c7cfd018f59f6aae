/*
 * Debounces clicks on the submit Button and routes each accepted click to one of two commit paths
 * on EngineerAddDevice, chosen by its isMut flag.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.pelralia.taldania.utils.lastClickTime

class InitViewCommitClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // Accepts the click when more than clickTime milliseconds have passed since the last
            // accepted one, or always when the view is Checkable.
            if (now - singleClickView.lastClickTime > clickTime
                || singleClickView is Checkable
            ) {
                singleClickView.lastClickTime = now
                singleClickView as Button
                if (device.isMut) {
                    device.mutUserCommit()
                } else {
                    device.popularUserCommit()
                }
            }
        } catch (e: Throwable) {
            // Any exception from the cast or either commit is printed and not rethrown, so the
            // click ends without effect.
            e.printStackTrace()
        }
    }
}
