/*
 * Pairs an electric meter device with its community, user and tenant names.
 */
package com.pelralia.taldania.model.po.user

data class UserElectricMeterDetailPo(
    val deviceId: String?,
    val communityId: String?, // 小区id
    val communityName: String?, // 小区名称
    val userName: String?,
    val tenant: String? // 租户
)
