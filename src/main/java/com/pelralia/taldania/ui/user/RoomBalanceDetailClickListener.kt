/*
 * Handles the balance-detail click on the room detail screen, with a debounce. Room id and type
 * come from the activity's intent extras, and online state and device fields from the view model's
 * room detail. It opens the balance detail screen with them.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

/**
 * 余额明细点击事件.
 */
class RoomBalanceDetailClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val activity: UserRoomDetailActivity
) : View.OnClickListener {

    /**
     * v is unused. The debounce always reads and writes clickedView.
     */
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        try {
            // Example: minInterval 500, last accepted click at 3000. A click at 3400 is ignored
            // and one at 3501 opens the screen. Checkable views always pass.
            if ((currentClickTime - clickedView.getLastClickTime()) > minInterval || clickedView is Checkable) {
                // The time is stored before the screen opens, so a click that fails still blocks
                // the next one for minInterval.
                clickedView.setLastClickTime(currentClickTime)
                (clickedView as ConstraintLayout)
                // This works before room detail loads: online falls back to false and the four
                // device fields go as null. Room id and type fall back to empty strings.
                UserBalanceDetailActivity.open(
                    activity,
                    activity.intent.getStringExtra("room_id").orEmpty(),
                    activity.intent.getStringExtra("room_type").orEmpty(),
                    isOnline = activity.vm.roomDetailLiveData.value?.online ?: false,
                    gatewayCommunicationCode = activity.vm.roomDetailLiveData.value?.gatewayCommunicationCode,
                    deviceId = activity.vm.roomDetailLiveData.value?.deviceId,
                    deviceCode = activity.vm.roomDetailLiveData.value?.communicationCode,
                    productType = activity.vm.roomDetailLiveData.value?.productType
                )
            }
        } catch (e: Throwable) {
            // A failure is printed and the click ends without opening anything.
            e.printStackTrace()
        }
    }
}
