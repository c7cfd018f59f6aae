package com.pelralia.taldania.model.po.devicemanage

/**
 * 网关po
 */
data class GatewayPo(
    val id: String,
    val code: String,
    val name: String?,
    val onlineName: String?,
    val online: String?,
    val state: String?,
    val stateName: String?,
    val childNum: Int?,
    val onlineNum: Int?,
    val faultNum: Int?,
    val breakGateNum: Int,
    val communicationCode: String?
)
