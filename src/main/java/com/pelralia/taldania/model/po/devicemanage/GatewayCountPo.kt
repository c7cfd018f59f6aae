/*
 * Per-gateway tallies: four non-null Int counts, with gatewayId allowed null.
 */
package com.pelralia.taldania.model.po.devicemanage

data class GatewayCountPo (
    val gatewayId : String?,
    val num : Int,
    val onlineNum : Int,
    val faultNum : Int,
    val breakGateNum : Int)
