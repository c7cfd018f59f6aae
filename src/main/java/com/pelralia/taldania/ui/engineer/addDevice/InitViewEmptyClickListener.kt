/*
 * Debounces clicks on singleClickView and records the time of each accepted click; it triggers no
 * request or message.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.pelralia.taldania.utils.lastClickTime

class InitViewEmptyClickListener(singleClickView: View, clickTime: Long) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            // Checkable views pass on every click, whatever clickTime is.
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                (singleClickView as LinearLayout)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
