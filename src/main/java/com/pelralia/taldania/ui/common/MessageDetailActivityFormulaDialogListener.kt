/*
 * Calls the activity's dismissDialog when either dialog button is clicked, without looking at
 * isLeft.
 */
package com.pelralia.taldania.ui.common

import com.pelralia.taldania.widget.IOSDialog

internal class MessageDetailActivityFormulaDialogListener(private val activity: MessageDetailActivity) :
    IOSDialog.IOSDialogListener {
    override fun clicked(isLeft: Boolean) {
        activity.dismissDialog()
    }
}
