package com.pelralia.taldania.model.vo

//配网中的设备信息
class NetDetailVo(
    val id: String?,
    val name: String?,
    val netTime: Long?,
    val deviceCode: String?,
    val ssid: String?
)
