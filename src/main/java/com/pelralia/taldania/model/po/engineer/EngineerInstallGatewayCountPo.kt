package com.pelralia.taldania.model.po.engineer

/**
 * 智网关的安装数量po
 */
data class EngineerInstallGatewayCountPo(
    val communityId: String?,
    val communityName: String?,
    val deviceNum: String?
)
