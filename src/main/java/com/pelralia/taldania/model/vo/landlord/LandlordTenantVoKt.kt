/*
 * Converts nullable tenant persistence objects into display records, and the list converter runs
 * each row through the single-row converter.
 */
@file:JvmName("LandlordTenantVoKt")

package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordTenantListPo
import com.pelralia.taldania.model.po.landlord.LandlordTenantPo
import com.pelralia.taldania.model.vo.PaidType

fun LandlordTenantVo(resp: LandlordTenantPo?): LandlordTenantVo? {
    resp ?: return null
    // Missing strings become empty and missing payment types default to PREPAID; a rate that is
    // absent or unparsable, such as "abc", becomes null.
    return LandlordTenantVo(
        roomId = resp.roomId ?: "",
        balance = resp.balance ?: "",
        electricBalance = resp.electricBalance ?: "",
        roomNumber = resp.roomNumber ?: "",
        communityName = resp.communityName ?: "",
        phone = resp.phone ?: "",
        tenant = resp.tenant ?: "",
        deviceCode = resp.deviceCode ?: "",
        roomPaymentType = PaidType.valueOf(resp.roomPaymentType ?: PaidType.PREPAID.name),
        devicePaymentType = PaidType.valueOf(resp.devicePaymentType ?: PaidType.PREPAID.name),
        transformerRate = resp.transformerRate?.toFloatOrNull()
    )
}

fun LandlordTenantListVo(resp: LandlordTenantListPo?): LandlordTenantListVo? {
    resp ?: return null
    val list = arrayListOf<LandlordTenantVo>()
    // Null rows are skipped, so the list can be shorter than total; a null list gives an empty
    // list, and a missing total gives 0.
    resp.list?.forEach {
        list.add(LandlordTenantVo(it) ?: return@forEach)
    }
    return LandlordTenantListVo(
        total = resp.total ?: 0,
        list = list
    )
}
