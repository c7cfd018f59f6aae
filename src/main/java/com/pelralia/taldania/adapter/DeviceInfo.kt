/*
 * Holds one device's list data. Code, name, product type, community, room, meter state and online
 * status are required, and the other fields default to null.
 */
package com.pelralia.taldania.adapter

class DeviceInfo(
    val id: String? = null,
    val deviceCode: String,
    val deviceName: String,
    val productType: String,
    val propertyCompanyId: String? = null,
    val propertyCompanyName: String? = null,
    val communityName: String,
    val areaName: String? = null,
    val buildName: String? = null,
    val room: String,
    val firstInstallTime: Long? = null,
    val expirationTime: Long? = null,
    val meterState: String,
    val online: String
)
