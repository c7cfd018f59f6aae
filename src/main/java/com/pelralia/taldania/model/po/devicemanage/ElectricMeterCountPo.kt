/*
 * Holds meter total, online, fault and gate-break counts for a nullable gateway id.
 */
package com.pelralia.taldania.model.po.devicemanage

data class ElectricMeterCountPo(
    val gatewayId:String?,
    //仪表数量
    val num:Int,
    //在线
    val onlineNum:Int,
    //故障
    val faultNum:Int,
    //拉闸
    val breakGateNum:Int
)
