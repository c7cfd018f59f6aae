/*
 * Keeps the push SDK from starting until the user accepts the privacy policy, using a flag stored
 * in Hawk. setIsAgreePolicyAndInit passes the user's answer to the SDK's data-collection switch,
 * and only on agreement clears the flag and calls jpushInit. jpushInit starts the SDK and
 * registers the notification builder only once the flag reads false, so it can be called on every
 * launch.
 */
package com.pelralia.taldania.buz.push

import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.pelralia.taldania.R
import com.orhanobut.hawk.Hawk

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JPushBuz @Inject constructor(@ApplicationContext val context: Context) {


    private fun innderJpushInit() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        var mBuilder = BasicPushNotificationBuilder(this.context)
        mBuilder.statusBarDrawable = R.mipmap.launcher
        mBuilder.notificationFlags = 18
        // The builder shows the launcher icon in the status bar and is registered under builder id
        // 1.
        JPushInterface.setPushNotificationBuilder(1, mBuilder)
    }

    /**
     * 设置用户是否授权极光SDK能够获取设备信息
     */
    private fun setAuth(isPass: Boolean = false) {
        JCollectionAuth.setAuth(context, isPass)
    }

    /**
     * This defaults to true when nothing is stored, so a fresh install still needs consent.
     */
    fun needShowPolicy() = Hawk.get("is_need_show_policy", true)

    /**
     * 是否同意隐私政策，同意后进行sdk初始化
     */
    fun setIsAgreePolicyAndInit(isAgree: Boolean) {
        // Auth is set before the early return, so a refusal still sends false to the SDK.
        setAuth(isAgree)
        if(!isAgree){
            return
        }
        // The flag must be saved before jpushInit runs, or its check would skip initialization.
        Hawk.put("is_need_show_policy", false)
        jpushInit()
    }

    /**
     * 初始化   每次初始化时先检查是否仍需展示隐私政策
     * 如果需要，不做任何操动
     */
    fun jpushInit() {
        if(!needShowPolicy()){
            innderJpushInit()
        }
    }

}
