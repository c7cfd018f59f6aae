/*
 * A singleton that wraps one AMapLocationClient set up for single, high-accuracy fixes. The init
 * block builds the client, options and listener, and starts a first request. getLocation stores a
 * single callback and starts a request. The listener passes each result to whatever callback is
 * stored at that moment, then stops the client. removeCallback clears the callback, so later
 * results are dropped. destroyLocation releases the client for good.
 */
package com.pelralia.taldania.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.orhanobut.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationExt @Inject constructor(
    @ApplicationContext context : Context
){
    private val aMapLocationClient: AMapLocationClient
    private val options : AMapLocationClientOption
    private val aMapListener : AMapLocationListener
    init {
        aMapLocationClient = AMapLocationClient(context)
        options = AMapLocationClientOption()
        // Failed results (null or a non-zero errorCode) go to locateError; located is called only
        // for errorCode 0.
        aMapListener = AMapLocationListener { it: AMapLocation? ->
            if (it != null && it.errorCode == 0){
                try {
                    // An exception thrown by the callback is caught and printed. This way the
                    // stopLocation call below still runs.
                    callback?.located(it.latitude,it.longitude,it.country,it.province,it.city,it.district,it.address)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }else{
                try {
                    callback?.locateError()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // This runs after both success and failure, so each request ends with its first
            // result. Every new fix needs another getLocation call.
            aMapLocationClient.stopLocation()
        }
        options.run {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // With this set, each startLocation asks for one fix rather than repeated updates.
            isOnceLocation = true
        }
        aMapLocationClient.run {
            setLocationOption(options)
            stopLocation()
            startLocation()
            setLocationListener(aMapListener)
        }
    }

    interface TaldaniaLocationListener{
        fun located(
            latitude : Double,
            longtitude: Double,
            country : String,
            province : String,
            city: String,
            district : String,
            address : String
        )

        fun locateError()
    }

    /**
     * Only one callback is held. A second getLocation replaces the first, and the earlier caller
     * never hears back.
     */
    private var callback : TaldaniaLocationListener? = null

    fun getLocation(callback: TaldaniaLocationListener){
        Logger.d("startLocation")
        // The callback is stored before the request starts, so the result cannot arrive ahead of
        // it.
        this.callback = callback
        aMapLocationClient.startLocation()
    }

    fun removeCallback(){
        callback = null
    }

    fun destroyLocation(){
        // The client is created only in init. After onDestroy, this singleton has no usable client
        // for later getLocation calls.
        aMapLocationClient.onDestroy()
    }
}
