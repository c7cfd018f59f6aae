/*
 * Debounced click handler on a text view that asks the detail activity to show its unbind dialog.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 用户端点击取消绑定事件
 *
 */
class UnBindClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // Taps within minInterval ms of the last accepted one are dropped unless the view is
            // Checkable, so a quick double tap shows the dialog only once.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as TextView)
                activity.showUnBindDialog()
            }
        } catch (e: Throwable) {
            // Errors are printed and swallowed.
            e.printStackTrace()
        }
    }
}
