/*
 * Carries one room's payment details as a flat record: balance and payment type, tenant contact,
 * meter and gateway identifiers, and the room's community, area and building.
 */
package com.pelralia.taldania.model.po.property

/**
 * Every field is a nullable String, balance included, so callers must parse and null-check numeric
 * values themselves.
 */
data class PropertyRoomToPayPo (
    val roomId: String?,
    val deviceId: String?,
    val balance: String?,
    val paymentType: String?,
    val address: String?,
    val tenant: String?,
    val phone: String?,
    val electricNumber: String?,
    val deviceCode: String?,
    val communityId: String?,
    val communityName: String?,
    val areaId: String?,
    val areaName: String?,
    val buildingId: String?,
    val buildingName: String?,
    val propertyCompanyId: String?,
    val userId: String?,
    val roomNumber: String?,
    val gatewayCommunicationCode: String?,
    val productType: String?
)
