/*
 * Converts offline payment history records into recharge record view objects, one each, in input
 * order.
 */
@file:JvmName("RechargeRecordVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.property.PropertyOfflinePaymentHistoryListPo

fun convertRechargeRecordPosToVos(pos: ArrayList<PropertyOfflinePaymentHistoryListPo>): ArrayList<RechargeRecordVo> {
    val vos = ArrayList<RechargeRecordVo>()
    // Null text becomes empty, except degree and payment type; location concatenates area,
    // building and room without separators; an unparsable transformer rate becomes null.
    pos.forEach { po ->
        vos.add(RechargeRecordVo(po.electricNumber ?: "",
                (po.areaName ?: "") + (po.buildingName ?: "") + (po.roomNumber ?: ""), po.tenant
                ?: "", po.amount ?: "", po.operator ?: "", po.createTime ?: "",
                po.phone ?: "", po.electric, po.transformerRate?.toFloatOrNull(), po.devicePaymentType))
    }
    return vos
}
