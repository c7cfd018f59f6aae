/*
 * Maps each property room record to a PayVo, keeping input order and turning null text fields into
 * empty strings.
 */
@file:JvmName("PayVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.property.PropertyRoomPo

fun convertPropertyRoomListPoToVoList(pos: ArrayList<PropertyRoomPo>): ArrayList<PayVo> {
    val list = ArrayList<PayVo>();
    for (po in pos) {
        // Location joins area, building and room number with no separator, so A, 3 and 101 give
        // A3101; a non-numeric transformer rate becomes null.
        val vo = PayVo(po.electricNumber ?: "",
            "${po.areaName ?: ""}${po.buildingName ?: ""}${po.roomNumber ?: ""}",
            po.tenant ?: "",
            po.balance ?: "",
            po.phone ?: "",
            po.roomId,
            po.roomNumber,
            po.roomPaymentType,
            po.devicePaymentType,
            po.electricBalance,
            po.deviceId,
            po.transformerRate?.toFloatOrNull(), po.enableCharge
        )
        list.add(vo)
    }
    return list
}
