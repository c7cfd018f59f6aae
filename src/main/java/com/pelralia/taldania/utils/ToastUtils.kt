/*
 * Shows short toasts through one shared Toast, cancelling the previous toast before each new one
 * so rapid calls replace it.
 */
package com.pelralia.taldania.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @Description 避免多次toast不显示的问题。
 */
@Singleton
class ToastUtils @Inject constructor(
    @ApplicationContext
    private val context: Context
) {
    /**
     * Empty placeholder, so the first show() has something to cancel.
     */
    private var toast: Toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

    fun show(msg: String) {
        toast.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.show()
    }

    fun show(msgRes: Int, activity: Activity) {
        toast.cancel()
        // The activity supplies only the text; the toast uses the application context.
        toast = Toast.makeText(this.context, activity.getString(msgRes), Toast.LENGTH_SHORT)
        toast.show()
    }
}
