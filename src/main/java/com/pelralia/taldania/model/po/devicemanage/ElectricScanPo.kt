/*
 * Holds one scanned meter's name, product, community, room and readings; every field is a nullable
 * String, so numeric readings and rate lists stay text.
 */
package com.pelralia.taldania.model.po.devicemanage

data class ElectricScanPo(
    val name:String?,//:'测试多回路1',
    val productName:String?,//:'CJT 188-2004液晶预付费水表',
    val productKey:String?,
    val community:String?,//:'不颤抖的',
    val room:String?,//:'500颤抖',
    val multiRate:String?,//:'0,0,0',
    val electric1:String?,//:'23.0',
    val electric2:String?,//:'0',
    val electric3:String?,//:'67',
    val electric4:String?,//:'',
    val code:String?,
    val totalElectric:String?
)
