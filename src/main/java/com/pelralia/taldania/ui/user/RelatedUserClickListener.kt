/*
 * Debounced click handler on a text view that opens the related-users screen for the room id taken
 * from the detail activity's intent.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 点击相关用户事件
 */
class RelatedUserClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // An accepted tap stores its time on the view first, so the next tap is measured from
            // this one.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as TextView)
                UserRelatedUserActivity.open(activity,
                    activity.intent.getStringExtra("room_id").orEmpty()
                )
            }
        } catch (e: Throwable) {
            // Errors are printed, not rethrown.
            e.printStackTrace()
        }
    }
}
