/*
 * Runs the post-login work in a coroutine on the main scope that the service delegates to. For a
 * logged-in account, it binds the push registration id, marks the policy as agreed and initialises
 * push. It then closes and reopens the MQTT session using the user id and token stored in Hawk,
 * and connects. An exception goes to the CoroutineExceptionHandler, which prints it and stops this
 * start. onDestroy cancels the scope.
 */
package com.pelralia.taldania.ui.account

import android.content.Intent
import android.os.IBinder
import cn.jpush.android.api.JPushInterface
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.push.JPushBuz
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.utils.connectKt
import com.pelralia.mqttlib.ICMqttManager
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 登录完成后由 LoginActivity 启动的后台任务：为已登录的账号绑定推送注册 id，并打开该账号的 MQTT 会话。
 * 做完（或失败）即停止自身；MQTT 会话由单例 ICMqttManager 保持。
 */
@AndroidEntryPoint
class AutoLoginService : Hilt_AutoLoginService(), CoroutineScope by MainScope() {

    @Inject
    lateinit var accountBuz: AccountBuz

    @Inject
    lateinit var jPushBuz: JPushBuz

    @Inject
    lateinit var mqttManager: ICMqttManager

    /**
     * The service is only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both the handler and the normal path call stopSelf(startId). That ends the service only
        // if no later start has arrived in the meantime.
        launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            stopSelf(startId)
        }) {
            if (accountBuz.isLoginIn()) {
                //绑定设备推送Token，并标记已同意隐私政策、初始化推送
                val registrationId = JPushInterface.getRegistrationID(this@AutoLoginService)
                // A missing or blank id, e.g. before push registration completes, only skips the
                // bind; the policy and MQTT steps still run.
                if (!registrationId.isNullOrBlank()) {
                    accountBuz.pushBindToken(registrationId)
                }
                jPushBuz.setIsAgreePolicyAndInit(true)
                //为当前账号重新打开MQTT会话
                mqttManager.close()
                val userDetailPo = Hawk.get<UserDetailPo>("user_detail")
                // The client id puts a random UUID after the user id, so each open gets a distinct
                // client id for the same user.
                mqttManager.open(
                    userDetailPo.id,
                    Hawk.get<String>("token"),
                    "APP:${userDetailPo.id}_${UUID.randomUUID()}",
                    serverAddress("mqtt", "ssl://broker.example:8883")
                )
                mqttManager.connectKt()
            }
            stopSelf(startId)
        }
        // Not sticky: if the process is killed, the service is not restarted until something
        // starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so a launch still running stops with the service.
        cancel()
    }
}
