/*
 * Handles the dialog's button choice. The right-hand button opens UserInsertRoomActivity,
 * prefilled with the community name, a title and the device code read from the fragment's fields,
 * and the left button does nothing here.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.content.Intent
import android.widget.EditText
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.user.UserInsertRoomActivity
import com.pelralia.taldania.widget.IOSDialog

class InsertRoomDialogListener(private val fragment: LandlordFirstFragment) :
    IOSDialog.IOSDialogListener {
    override fun clicked(isLeft: Boolean) {
        // isLeft true means the left button, so only the other button continues.
        if (!isLeft) {
            val intent = Intent(fragment.requireContext(), UserInsertRoomActivity::class.java)
            intent.putExtra(
                "communityName",
                fragment.view!!.findViewById<EditText>(R.id.tv_xq).text.toString()
            )
            intent.putExtra("titleName", fragment.getString(R.string.add_room))
            intent.putExtra(
                "deviceCode",
                fragment.view!!.findViewById<EditText>(R.id.et_dbbm).text.toString()
            )
            // The fragment receives the outcome with request code 888 in its activity-result
            // handling.
            fragment.startActivityForResult(intent, 888)
        }
    }
}
