/*
 * Converts a nullable UserElectricMeterDetailPo into a UserElectricMeterDetailVo, returning null
 * for null input and replacing each null field with an empty string.
 */
@file:JvmName("UserElectricMeterDetailVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserElectricMeterDetailPo

fun UserElectricMeterDetailVo(resp: UserElectricMeterDetailPo?): UserElectricMeterDetailVo? {
    return if (resp == null) null else UserElectricMeterDetailVo(
        communityName = resp.communityName ?: "",
        userName = resp.userName ?: "",
        tenant = resp.tenant ?: ""
    )
}
