/*
 * Debounced click handler that opens the electricity analysis screen with the room id and type
 * from the detail activity's intent. It also reads the loaded room detail from the activity's view
 * model, so it depends on that data being present at click time.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 用电分析点击事件.
 */
class RoomElectricityAnalysisClickListener(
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
                // If the room detail LiveData has no value yet, the !! throws; the catch prints it
                // and no screen opens.
                val room = activity.vm.roomDetailLiveData.value!!
                // The room's device payment type is passed along, and missing id or type extras
                // become empty strings.
                UserElectrictyAnalysisActivity.open(
                    activity,
                    activity.intent.getStringExtra("room_id").orEmpty(),
                    activity.intent.getStringExtra("room_type").orEmpty(),
                    room.devicePaymentType.value
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
