/*
 * Holds a flat, immutable snapshot of one room record as a Kotlin data class, mixing plain string
 * and boolean values with nested detail objects. It has no behavior beyond the generated equals,
 * hashCode, copy and toString, so any checks on these values happen in the code that builds or
 * reads it.
 */
package com.pelralia.taldania.model.po.user

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam

/**
 * Every property except supportBreakGate is nullable, so readers must handle null for each one.
 * overload and supportBreakGate have defaults, so constructor callers may leave them out.
 * tenantsCount is typed as Number, so it can hold any numeric subtype.
 */
data class UserBillRoomDetailStatsPo(
    val canUnbind: Boolean?,
    val address: String?,
    val tenant: String?,
    val phone: String?,
    val gatewayName: String?,
    val gatewayImei: String?,
    val deviceProductName: String?,
    val checkInTime: String?,
    val tenantsCount: Number?,
    val transformerRate: String?,
    val billScheme: LandlordBillSchemeUpdateParam?,
    val overdueType: String?,
    val overdueDay: String?,
    val overdueElectric: String?,
    val roomChargeType: String?,
    val roomPaymentType: String?,
    val devicePaymentType: String?,
    val roomId: String?,
    val roomType : String?,
    val deviceId : String?,
    val communicationCode : String?,
    val deviceStatus : String?,
    val deviceStatusName : String?,
    val breakGate : Boolean?,
    val online : Boolean?,
    val overdue : Boolean?,
    val deviceAlarm : String?,
    val buyElecTypeDetail : UserBuyElecTypeDetailPo?,
    val chargeTypeDetail : UserChargeTypeDetailPo?,
    val billTypeDetail : UserBillTypeDetailPo?,
    val electricNumber : String?,
    val gatewayCommunicationCode : String?,
    val productType : String?,
    val overload : String? = "",
    val supportBreakGate: String = ""
)
