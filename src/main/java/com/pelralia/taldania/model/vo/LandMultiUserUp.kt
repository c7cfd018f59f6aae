/*
 * Holds one upload record for a device and its gateway, together with payment and overdue
 * settings, alarm, credit and overload values, a location with coordinates, and an optional list
 * of MultiUserDto entries.
 */
package com.pelralia.taldania.model.vo

import java.util.ArrayList

/**
 * Only paymentType, billSchemeId, overdueType, overdueDay and overdueElectric are var, so only
 * those five can be reassigned after construction; shareMoney defaults to false, pid has a
 * non-null default, and multiUserDtos has no default and may be null.
 */
data class LandMultiUserUp(
    val communityName: String?,
    val roomNumber: String?,
    val deviceCode: String?,
    val deviceName: String?,
    val deviceProductKey: String?,
    val gatewayId: String?,
    val gatewayCode: String?,
    val gatewayName: String?,
    val gatewayProductKey: String?,
    var paymentType: String?,
    var billSchemeId: String?,
    var overdueType: String?,
    var overdueDay: String?,
    var overdueElectric: String?,
    val alarm1: String?,
    val alarm2: String?,
    val credit: String?,
    val overload: String?,
    val province: String?,
    val city: String?,
    val region: String?,
    val address: String?,
    val longitude: String?,
    val latitude: String?,
    val locationAddress:String?,
    val transformerRate: String?,
    val pidCode: String?,

    val shareMoney: Boolean = false,
    val multiUserDtos: ArrayList<MultiUserDto>?,
    val pid: String = ""
)
