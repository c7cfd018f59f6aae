/*
 * Display model of one landlord room that can be used wherever a BaseRoomVo is expected, with
 * numeric balances and payment types held as PaidType values.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.vo.BaseRoomVo
import com.pelralia.taldania.model.vo.PaidType

data class LandlordRoomVo(
    val id: String,
    val roomStatus: String,
    val roomStatusName: String,
    val deviceId: String,
    val userId: String,
    val tenant: String,
    val balance: Float,
    val electricBalance: Float,
    val amount: Float,
    val roomNumber: String,
    val checkInTime: String,
    val roomPaymentType: PaidType,
    val devicePaymentType: PaidType,
    val totalElectric: String
): BaseRoomVo()
