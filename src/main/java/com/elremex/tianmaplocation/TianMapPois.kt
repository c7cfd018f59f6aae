package com.elremex.tianmaplocation

/**
 * No field has a default, so every value must be passed.
 */
data class TianMapPois(
    val address:String,//详细地址
    val phone:String,//电话
    val poiType:String,//泛生活业态信息
    val name:String,//poi名称
    val source:String,//poi数据来源
    val hotPointID:String,//poi唯一标识id
    val lonlat:String,//经纬度
)
