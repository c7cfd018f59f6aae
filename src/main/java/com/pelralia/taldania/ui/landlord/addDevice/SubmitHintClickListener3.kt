/*
 * Debounced listener that only shows the hint to tick the submit checkbox before acting.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 防重复点击(时间)
 */
class SubmitHintClickListener3(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: LandlordFirstFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        try {
            // Strictly greater comparison: with time 400 and last 1000, taps at 1400 or earlier
            // are ignored and 1401 passes. Checkable views skip the gate.
            if (currentTime - thisSingleClick.getLastClickTime() > time
                || thisSingleClick is Checkable
            ) {
                // Saving the time first keeps quick repeat taps from stacking toasts.
                thisSingleClick.setLastClickTime(currentTime)
                fragment.toastUtils.show("请勾选是否提交按钮后操作")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
