package com.pelralia.taldania.app

import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.push.JPushBuz
import android.widget.ProgressBar
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MApp : Hilt_MApp() {
    @Inject
    lateinit var accountBuz: AccountBuz

    override fun onCreate() {
        // Every screen and the HTTP client read the session (token, user_detail ...) from Hawk.
        Hawk.init(this).build()
        super.onCreate()
        Logger.addLogAdapter(AndroidLogAdapter())
        // The lists refresh (also autoRefresh) through a header, which the refresh library's kernel does not bring.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderWrapper(ProgressBar(context)) }
        // Push and the map SDKs start only once the privacy policy was agreed (LoginActivity asks for it).
        val jPushBuz = JPushBuz(this)
        jPushBuz.jpushInit()
        if (!jPushBuz.needShowPolicy()) {
            ServiceSettings.updatePrivacyShow(this, true, true)
            ServiceSettings.updatePrivacyAgree(this, true)
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
        }
    }
}
