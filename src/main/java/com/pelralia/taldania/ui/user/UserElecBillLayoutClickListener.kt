/*
 * Opens the same electricity bill screen as UserElecBillClickListener, with the room id and type
 * from the intent or empty strings, but is attached to a ConstraintLayout instead of a text view.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class UserElecBillLayoutClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // The time is stored on this layout view, so its debounce is tracked separately from
            // other views' listeners.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as ConstraintLayout)
                UserElecBillActivity.open(activity,
                    activity.intent.getStringExtra("room_id").orEmpty(),
                    activity.intent.getStringExtra("room_type").orEmpty()
                )
            }
        } catch (e: Throwable) {
            // Any failure is printed and swallowed, so the tap has no further effect.
            e.printStackTrace()
        }
    }
}
