/*
 * Describes one installed device, its property location, and its install and expiry times as Long
 * values.
 */
package com.pelralia.taldania.ui.landlord.vm

/**
 * Only checked and money are var, and both feed into equals and hashCode.
 */
data class DeviceInstallation(
    var checked: Boolean = false,
    var money: Float = 4f,
    val id: String?,
    val deviceCode: String,
    val deviceName: String,
    val productType: String,
    val propertyCompanyId: String?,
    val propertyCompanyName: String?,
    val communityName: String,
    val areaName: String?,
    val buildName: String?,
    val room: String,
    val firstInstallTime: Long,
    val expirationTime: Long,
    val meterState: String = "",
    val online: String = ""
)
