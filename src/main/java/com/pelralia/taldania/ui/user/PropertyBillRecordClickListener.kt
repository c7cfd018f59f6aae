/*
 * Debounced click handler that opens the property bill record screen for the current room, using
 * the room id from the activity's launch intent, or an empty string when it is absent. The
 * debounce time lives on the clicked view, so taps within minInterval ms of the last accepted one
 * are ignored unless the view is Checkable.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class PropertyBillRecordClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as ConstraintLayout)
                UserPropertyBillRecodeActivity.open(
                    activity,
                    activity.intent.getStringExtra("room_id").orEmpty()
                )
            }
        } catch (e: Throwable) {
            // Errors are printed and swallowed, so a failed launch does not crash the click.
            e.printStackTrace()
        }
    }
}
