/*
 * Builds room display models from nullable response objects, filling gaps with empty text, zero or
 * fixed defaults. The list converter runs each entry through the single-room converter, skips null
 * results and stores the rooms as BaseRoomVo.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordRoomListPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomPo
import com.pelralia.taldania.model.vo.BaseRoomVo
import com.pelralia.taldania.model.vo.PaidType

/**
 * Room status is taken from the device status and becomes "NONE" when it is missing. A missing
 * payment type becomes "PREPAID", but a string that matches no PaidType constant makes valueOf
 * throw IllegalArgumentException, and that exception ends the whole list conversion.
 */
fun LandlordRoomVo(resp: LandlordRoomPo?): LandlordRoomVo? {
    if (resp == null) return null
    return LandlordRoomVo(
        id = resp.id ?: "",
        roomStatus = resp.deviceStatus ?: "NONE",
        roomStatusName = resp.deviceStatusName ?: "",
        deviceId = resp.deviceId ?: "",
        userId = resp.userId ?: "",
        tenant = resp.tenant ?: "",
        balance = resp.balance ?: 0.0f,
        electricBalance = resp.electricBalance ?: 0.0f,
        amount = resp.amount ?: 0f,
        roomNumber = resp.roomNumber ?: "",
        checkInTime = resp.checkInTime ?: "",
        roomPaymentType = PaidType.valueOf(resp.roomPaymentType ?: "PREPAID"),
        devicePaymentType = PaidType.valueOf(resp.devicePaymentType ?: "PREPAID"),
        totalElectric = resp.totalElectric ?: ""
    )
}

fun LandlordRoomListVo(resp: LandlordRoomListPo?): LandlordRoomListVo? {
    if (resp == null) return null
    return LandlordRoomListVo(
        total = resp.total ?: 0,
        list = arrayListOf<BaseRoomVo>().apply {
            resp.list?.forEach {
                LandlordRoomVo(it)?.let { r -> add(r) }
            }
        }
    )
}
