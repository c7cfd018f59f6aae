/*
 * Holds one record's nullable string fields, a shareMoney flag that defaults to false, and an
 * optional list of MultiUserDto entries.
 */
package com.pelralia.taldania.model.vo

import java.util.ArrayList

/**
 * As a data class, its equality and copy() cover all twenty constructor fields, including the
 * list.
 */
data class MultiUserUp(
    val code: String?,
    val name: String?,
    val gatewayId: String?,
    val productKey: String?,
    val locationAddress: String?,
    val longitude: String?,
    val latitude: String?,
    val type: String?,
    val communityId: String?,
    val communityRegionId: String?,
    val buildingId: String?,
    val transformerRate: String?,
    val roomId: String?,
    val alarm1: String?,
    val alarm2: String?,
    val credit: String?,
    val overload: String?,
    val pidCode: String?,
    val shareMoney: Boolean = false,
    val multiUserDtos: ArrayList<MultiUserDto>?
)
