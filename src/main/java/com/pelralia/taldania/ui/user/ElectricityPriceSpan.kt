/*
 * Clickable text span that shows a confirm-only dialog stating that the electricity price equals
 * the basic electricity price plus the service charge.
 */
package com.pelralia.taldania.ui.user

import android.text.style.ClickableSpan
import android.view.View
import com.pelralia.taldania.R
import com.pelralia.taldania.widget.IOSDialog

/**
 * 点击查看电价说明.
 */
class ElectricityPriceSpan(
    private val activity: UserRoomDetailActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val dialog = IOSDialog(activity)
        dialog.setTitle(activity.getString(R.string.electricity_price))
        // The content is built from three localized strings in the form "price=basic price+service
        // charge".
        dialog.setContent("${activity.getString(R.string.electricity_price)}=${
            activity.getString(
                R.string.basic_electricity_price
            )
        }+${activity.getString(R.string.service_charge)}")
        dialog.setTxt_right(activity.getString(R.string.confirm))
        // Only the right text is given as confirm; the listener sends a click on either side to
        // activity.dismissDialog().
        dialog.setTxt_left(null)
        dialog.setListener(ElectricityPriceDismissListener(activity))
        dialog.show()
    }
}
