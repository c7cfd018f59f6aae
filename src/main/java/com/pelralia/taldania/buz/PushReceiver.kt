/*
 * Handles JPush notification callbacks: arriving notifications are logged, while opened ones fall
 * through to the base receiver's default handling.
 */
package com.pelralia.taldania.buz

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.orhanobut.logger.Logger

class PushReceiver : JPushMessageReceiver() {

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        // Passes the whole message object to the debug-level logger.
        Logger.d(message)
    }

    override fun onNotifyMessageOpened(context: Context, msg: NotificationMessage) {
        super.onNotifyMessageOpened(context, msg)
    }
}
