/*
 * Clickable text span that opens an IOSDialog explaining how the electricity price is made up when
 * it is tapped. The dialog's listener then calls the activity's dismissDialog.
 */
package com.pelralia.taldania.ui.common

import android.text.style.ClickableSpan
import android.view.View

import com.pelralia.taldania.R
import com.pelralia.taldania.widget.IOSDialog

internal class MessageDetailActivityFormulaSpan(
    private val activity: MessageDetailActivity
) : ClickableSpan() {
    override fun onClick(view: View) {
        IOSDialog(activity).apply {
            setTitle(activity.getString(R.string.electricity_price))
            // Joins three localized strings into a price=basic price+service charge formula, so
            // the text follows the app language.
            setContent(
                activity.getString(R.string.electricity_price) + "=" +
                        activity.getString(R.string.basic_electricity_price) + "+" +
                        activity.getString(R.string.service_charge)
            )
            setTxt_right(activity.getString(R.string.confirm))
            // A null left text leaves only the confirm button as the dialog's action.
            setTxt_left(null)
            setListener(MessageDetailActivityFormulaDialogListener(activity))
        }.show()
    }
}
