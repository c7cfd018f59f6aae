/*
 * Loading-state observer that turns true into the activity's showDialog and false into
 * dismissDialog.
 */
package com.pelralia.taldania.ui.common

internal class MessageDetailActivityLoadingObserver(private val activity: MessageDetailActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.showDialog()
        } else {
            activity.dismissDialog()
        }
    }
}
