/*
 * Holds one scanned gateway's product and gateway fields; only gatewayCode is read-only.
 */
package com.pelralia.taldania.model.vo.deviceManager

data class GatewayScanVo(
    var productKey: String,
    var productName: String,
    var gatewayId: String,
    var gatewayName: String,
    val gatewayCode: String)
