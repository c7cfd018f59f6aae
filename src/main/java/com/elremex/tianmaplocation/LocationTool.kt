/*
 * Builds Tianditu web-service requests and passes each, with the caller's listener, to
 * HttpRequestTool.getHttp. makeLocation takes the newest last-known fix across the enabled
 * providers and asks the geocoder service to reverse-geocode it. getLocationList builds a JSON
 * search query for one city and asks for one page of places. Both attach the same tk value and
 * read the host anew on each call.
 */
package com.elremex.tianmaplocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import org.json.JSONObject
import java.net.URLEncoder
import com.pelralia.taldania.app.serverAddress

/**
 * 天地图定位与地点搜索：结果JSON原样交给HttpResListener（在后台线程回调）
 */
object LocationTool {
    private const val TK = "TIANDITU_KEY"

    /**
     * A getter, so the host setting is looked up again on every request.
     */
    private val host: String
        get() = serverAddress("tianditu", "https://api.tianditu.gov.cn/")

    /**
     * 取设备最近的位置，再逆地理编码为地址（result: TianMapAddress）
     */
    @SuppressLint("MissingPermission")
    fun makeLocation(context: Context, listener: HttpResListener) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            // Enabled providers with no cached fix give null and are dropped, and the fix with the
            // largest time wins.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (location == null) {
            listener.reqFailed("no location")
            return
        }
        val postStr = "{'lon':${location.longitude},'lat':${location.latitude},'ver':1}"
        HttpRequestTool.getHttp("${host}geocoder?postStr=$postStr&type=geocode&tk=$TK", listener)
    }

    /**
     * 按关键字在城市内分页搜索地点（TianMapResByKey）
     */
    fun getLocationList(
        keyWord: String,
        level: Int,
        cityCode: String,
        queryType: Int,
        start: Int,
        count: Int,
        listener: HttpResListener
    ) {
        // quote escapes the keyword as a JSON string, and the whole object is URL-encoded before
        // it joins the query.
        val postStr = "{\"keyWord\":${JSONObject.quote(keyWord)},\"level\":$level,\"specify\":\"$cityCode\"," +
                "\"queryType\":$queryType,\"start\":$start,\"count\":$count}"
        HttpRequestTool.getHttp("${host}v2/search?postStr=${URLEncoder.encode(postStr, "UTF-8")}&type=query&tk=$TK", listener)
    }
}
