/*
 * Builds the shared RoomElemeterDetailVo from the two room meter record types. Both functions pass
 * arguments by position, so their order must match the constructor's parameter order exactly, or
 * values land in the wrong fields.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailElectricMeterPo
import com.pelralia.taldania.model.po.property.PropertyRoomElemeterDetailPo

fun convertPropertyRoomElemeterDetailPoToVo(po: PropertyRoomElemeterDetailPo): RoomElemeterDetailVo {
    // By position, billScheme goes into paymentTypeName and overdueType into overdue. A null
    // electricNumber becomes "-".
    return RoomElemeterDetailVo(
        po.id,
        po.code,
        po.name,
        po.productKey,
        po.productName,
        po.communityName,
        po.roomName,
        po.locationAddress,
        po.lastCommunicationTime,
        po.gatewayCode,
        po.gatewayName,
        po.paymentType,
        po.billScheme,
        po.overdueType,
        po.supportBreakGate,
        po.meterState,
        po.gatewayCommunicationCode,
        po.electricNumber ?: "-",
        po.electricMeterPrepaid,
        po.transformerRate,
        po.productType,
        po.network,
        po.alarm1,
        po.alarm2,
        po.credit,
        po.overload,
        po.preparePay
    )
}

fun convertLandlordRoomElemeterDetailPoToVo(po: LandlordRoomDetailElectricMeterPo): RoomElemeterDetailVo {
    // Here id is always null and elecNum is always empty. billSchemeName fills both paymentType
    // and paymentTypeName, and a missing gatewayCommunicationCode falls back to gatewayCode.
    // transformerRate is parsed from text, so "1.5" gives 1.5f and unparsable text gives null.
    return RoomElemeterDetailVo(
        null,
        po.deviceCode,
        po.deviceName,
        po.productCode,
        po.productName,
        po.communityName,
        po.roomNumber,
        po.locationAddress,
        po.lastCommunicationTime,
        po.gatewayCode,
        po.gatewayName,
        po.billSchemeName,
        po.billSchemeName,
        po.overdueType,
        po.supportBreakGate,
        po.meterState,
        po.gatewayCommunicationCode ?: po.gatewayCode,
        "",
        po.electricMeterPrepaid,
        po.transformerRate?.toFloatOrNull(),
        po.productType,
        po.network,
        po.alarm1,
        po.alarm2,
        po.credit,
        po.overload,
        po.preparePay
    )
}
