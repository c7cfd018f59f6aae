/*
 * Converts nullable recharge-history response objects into display models, putting empty text or
 * false in place of missing fields. The list converter passes each entry through the single-record
 * converter and keeps only the non-null results, so the built list never holds null.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordRechargeHistoryListPo
import com.pelralia.taldania.model.po.landlord.LandlordRechargeHistoryPo

/**
 * A null response returns null. Numbers become text through toString, and a transformer rate that
 * doesn't parse as a float becomes null instead of throwing.
 */
fun LandlordRechargeHistoryVo(resp: LandlordRechargeHistoryPo?): LandlordRechargeHistoryVo? {
    if (resp == null) {
        return null
    }
    return LandlordRechargeHistoryVo(
        createTime = resp.createTime ?: "",
        phone = resp.phone ?: "",
        roomNumber = resp.roomNumber ?: "",
        communityName = resp.communityName ?: "",
        amount = resp.amount?.toString() ?: "",
        tenant = resp.tenant ?: "",
        buyElectric = resp.buyElectric ?:false,
        electric = resp.electric?.toString() ?: "",
        devicePaymentType = resp.devicePaymentType,
        transformerRate = resp.transformerRate?.toFloatOrNull()

    )
}

fun LandlordRechargeHistoryListVo(resp: LandlordRechargeHistoryListPo?): LandlordRechargeHistoryListVo? {
    if (resp == null) {
        return null
    }
    return LandlordRechargeHistoryListVo(
        total = resp.total ?: 0,
        list = arrayListOf<LandlordRechargeHistoryVo>().apply {
            resp.list?.forEach {
                LandlordRechargeHistoryVo(it)?.let { r -> add(r) }
            }
        }
    )
}
