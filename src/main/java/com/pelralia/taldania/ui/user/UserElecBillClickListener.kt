/*
 * Debounced click handler on a text view that opens the electricity bill screen with the room id
 * and type from the detail activity's intent; missing extras become empty strings.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 点击这个元素，转跳到电费单
 */
class UserElecBillClickListener constructor(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // With minInterval 1000 and a stored time of 5000, a tap at 5800 is ignored and one at
            // 6100 is accepted and becomes the new stored time.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as TextView)
                UserElecBillActivity.open(activity,
                    activity.intent.getStringExtra("room_id").orEmpty(),
                    activity.intent.getStringExtra("room_type").orEmpty()
                )
            }
        } catch (e: Throwable) {
            // Any failure is printed and swallowed instead of crashing the click.
            e.printStackTrace()
        }
    }
}
