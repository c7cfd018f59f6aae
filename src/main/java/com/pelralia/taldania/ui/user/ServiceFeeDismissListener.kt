/*
 * Closes the service fee dialog through the activity, whichever button is pressed.
 */
package com.pelralia.taldania.ui.user

import com.pelralia.taldania.widget.IOSDialog

/**
 * 服务费监听.
 */
class ServiceFeeDismissListener(
    private val activity: UserRoomDetailActivity
) : IOSDialog.IOSDialogListener {

    override fun clicked(isLeft: Boolean) {
        activity.dismissDialog()
    }
}
