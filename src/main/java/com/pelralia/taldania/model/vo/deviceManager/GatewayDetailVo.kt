package com.pelralia.taldania.model.vo.deviceManager

/**
 * 网关详情
 */
data class GatewayDetailVo(

    val id: String,
    val code: String,
    val name: String?,
    val onlineName: String?,
    val online: String?,
    val state: String?,
    val stateName: String?,
    val productKey: String?,
    val productName: String?,
    val communityName: String?,
    val locationAddress: String?,
    val longitude: String?,
    val latitude: String?,
    val lastCommunicationTime: String?
)
