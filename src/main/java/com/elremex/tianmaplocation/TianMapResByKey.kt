/*
 * Carries one keyword search result: the keyword, an optional count and result type, and lists of
 * POI and prompt entries.
 */
package com.elremex.tianmaplocation

import java.util.ArrayList

data class TianMapResByKey (
    val count:Int? = null, //资源数量
    val resultType:Int? = null,
    val keyWord:String, //关键字
    val pois:ArrayList<TianMapPois>, //资源信息列表
    val prompt:ArrayList<TianMapPrompt>,//提示信息列表
)
