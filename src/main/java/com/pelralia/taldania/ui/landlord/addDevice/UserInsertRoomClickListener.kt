/*
 * Debounced click on a LinearLayout that opens UserInsertRoomActivity when the fragment allows
 * choosing a product. The activity is prefilled with the community name, a title and the device
 * code taken from the fragment's fields. Its result returns to the fragment under request code
 * 888, the same code InsertRoomDialogListener uses, so both entry points share one result path.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.user.UserInsertRoomActivity
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class UserInsertRoomClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: LandlordFirstFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        try {
            // This is the same gate the other listeners use: a tap passes only when strictly more
            // than time ms have passed since the last accepted click, unless the view is
            // Checkable.
            if (currentTime - thisSingleClick.getLastClickTime() > time
                || thisSingleClick is Checkable
            ) {
                // Recorded before the cast and before the canChooseProduct test, so even a tap
                // that opens nothing starts a new debounce window.
                thisSingleClick.setLastClickTime(currentTime)
                // A view that is not a LinearLayout throws ClassCastException here, and the catch
                // below only prints it, so nothing opens.
                val customLayout = thisSingleClick as LinearLayout
                // When canChooseProduct is false the tap is ignored without any message.
                if (fragment.canChooseProduct) {
                    val intent = Intent(
                        fragment.requireContext(),
                        UserInsertRoomActivity::class.java
                    )
                    intent.putExtra(
                        "communityName",
                        fragment.view!!.findViewById<EditText>(R.id.tv_xq).text.toString()
                    )
                    intent.putExtra("titleName", fragment.getString(R.string.add_room))
                    intent.putExtra(
                        "deviceCode",
                        fragment.view!!.findViewById<EditText>(R.id.et_dbbm).text.toString()
                    )
                    // Request code 888 routes the result to the fragment's activity-result
                    // handling.
                    fragment.startActivityForResult(intent, 888)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
