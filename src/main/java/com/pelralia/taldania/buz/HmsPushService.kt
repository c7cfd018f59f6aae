/*
 * Receives Huawei HMS push callbacks and forwards each one, with its arguments unchanged, to a
 * JPush PluginHuaweiPlatformsService, so JPush's Huawei channel gets the token and message events.
 */
package com.pelralia.taldania.buz

import cn.jpush.android.service.PluginHuaweiPlatformsService
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HmsPushService : HmsMessageService() {

    /**
     * A single delegate is created with the service and reused for every callback below.
     */
    val service = PluginHuaweiPlatformsService()

    override fun onNewToken(token: String?) {
        service.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        service.onMessageReceived(message)
    }

    override fun onMessageSent(msgId: String?) {
        service.onMessageSent(msgId)
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        service.onSendError(msgId, exception)
    }

    override fun onDeletedMessages() {
        service.onDeletedMessages()
    }

}
