/*
 * Error callback that passes any Throwable to handleException together with the activity and its
 * toastUtils.
 */
package com.pelralia.taldania.ui.common

import com.pelralia.taldania.app.handleException

internal class MessageDetailActivityErrorObserver(private val activity: MessageDetailActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleException(it, activity, activity.toastUtils)
    }
}
