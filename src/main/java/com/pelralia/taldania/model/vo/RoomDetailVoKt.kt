/*
 * Maps the property-side and landlord-side detail records onto the single RoomDetailVo used for
 * display. Both converters turn a blank occupant name into null and parse the overdue type with a
 * fallback to NONE. They differ in which fields they fill, since each source lacks some of them.
 */
@file:JvmName("RoomDetailVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailPo
import com.pelralia.taldania.model.po.property.PropertyRoomDetailPo

/**
 * The record's createTime fills checkInTime, and shareMoney keeps its default false because only
 * enableCharge is passed.
 */
fun convertPropertyRoomDetailPoToVo(po: PropertyRoomDetailPo): RoomDetailVo {
    // A null overdueType is replaced with NONE's value first, and any string valueOf rejects is
    // caught and also maps to NONE, so an unknown code never throws here.
    return RoomDetailVo(
        po.id,
        po.area,
        po.name,
        if (po.householder.isNullOrBlank()) null else po.householder,
        po.deviceStatus,
        po.deviceStatusName,
        po.online,
        po.onlineName,
        po.createTime,
        po.balance,
        po.phone,
        po.deviceId,
        po.roomPaymentType,
        po.devicePaymentType,
        po.billSchemeId,
        po.electricBalance,
        po.thisMonthElectricFee,
        runCatching { OverdueType.valueOf(po.overdueType ?: OverdueType.NONE.value) }.getOrElse { OverdueType.NONE },
        po.overdueDay,
        po.overdueElectric,
        po.enableCharge,
        balanceBreak = po.balanceBreak
    )
}

/**
 * Area is set to an empty string and enableCharge is omitted, so it takes the default 0, while
 * shareMoney comes from the record.
 */
fun convertLandlordRoomDetailPoToVo(po: LandlordRoomDetailPo): RoomDetailVo {
    return RoomDetailVo(
        po.roomId,
        "",
        po.roomNumber,
        if (po.tenant.isNullOrBlank()) null else po.tenant,
        po.deviceStatus,
        po.deviceStatusName,
        po.online,
        po.onlineName,
        po.checkInTime,
        po.balance,
        po.phone,
        po.deviceId,
        po.roomPaymentType,
        po.devicePaymentType,
        po.billSchemeId,
        po.electricBalance,
        po.thisMonthElectricFee,
        runCatching {
            // As in the property converter, a null or unrecognised overdue code ends up as NONE.
            OverdueType.valueOf(
                po.overdueType ?: OverdueType.NONE.value
            )
        }.getOrElse { OverdueType.NONE },
        po.overdueDay,
        po.overdueElectric,
        shareMoney = po.shareMoney,
        balanceBreak = po.balanceBreak
    )
}
