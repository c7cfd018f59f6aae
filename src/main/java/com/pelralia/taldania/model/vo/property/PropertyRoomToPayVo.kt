/*
 * Holds the data for paying for one room: room, device and owner ids, balance, contact details,
 * and the community, area and building each room sits in.
 */
package com.pelralia.taldania.model.vo.property

/**
 * Only tenant, phone, gatewayCommunicationCode and productType accept null, and only those last
 * two are read-only after construction.
 */
data class PropertyRoomToPayVo(
    var roomId: String,
    var deviceId: String,
    var balance: String,
    var paymentType: String,
    var address: String,
    var tenant: String?,
    var phone: String?,
    var electricNumber: String,
    var deviceCode: String,
    var communityId: String,
    var communityName: String,
    var areaId: String,
    var areaName: String,
    var buildingId: String,
    var buildingName: String,
    var propertyCompanyId: String,
    var userId: String,
    var roomNumber: String,
    val gatewayCommunicationCode: String?,
    val productType: String?
) {
}
