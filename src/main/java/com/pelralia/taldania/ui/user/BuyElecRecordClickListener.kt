/*
 * Debounced click handler that opens the buy-electricity record screen for the room shown in
 * UserRoomDetailActivity, taking the room id and type from that activity's launch intent. The last
 * accepted click time is stored on the clicked view through getLastClickTime/setLastClickTime.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 购电记录点击事件.
 */
class BuyElecRecordClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // A click passes only if more than minInterval ms have passed since the stored time,
            // e.g. with minInterval 500 and a last click at 1000, a tap at 1400 is dropped and one
            // at 1600 goes through; Checkable views skip this check.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as ConstraintLayout)
                // A missing room type falls back to the landlord type's value, while a missing
                // room id becomes an empty string.
                UserBuyElecRecordActivity.open(
                    activity,
                    activity.intent.getStringExtra("room_id") ?: "",
                    activity.intent.getStringExtra("room_type") ?: RoomType.LANDLORD.value
                )
            }
        } catch (e: Throwable) {
            // Any failure while opening the screen is printed and swallowed, so the tap simply
            // does nothing more.
            e.printStackTrace()
        }
    }
}
