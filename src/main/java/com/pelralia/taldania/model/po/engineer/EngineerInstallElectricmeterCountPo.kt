package com.pelralia.taldania.model.po.engineer

/**
 * 智电表的安装数量po
 */
data class EngineerInstallElectricmeterCountPo(
    val communityId: String?,
    val communityName: String?,
    val deviceNum: String?
)
