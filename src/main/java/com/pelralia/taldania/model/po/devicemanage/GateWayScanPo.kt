/*
 * Five product and gateway fields, all nullable and without defaults.
 */
package com.pelralia.taldania.model.po.devicemanage

data class GateWayScanPo(
    val productKey : String?,
    val productName : String?,
    val gatewayId : String?,
    val gatewayName : String?,
    val gatewayCode : String?
)
