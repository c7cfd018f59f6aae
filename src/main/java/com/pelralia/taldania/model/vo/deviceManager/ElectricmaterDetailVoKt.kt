/*
 * Builds an ElectricmaterDetailVo from an ElectricmaterDetailPo, copying the meter's own fields
 * directly and taking room details from the nested roomInfo object.
 */
@file:JvmName("ElectricmaterDetailVoKt")

package com.pelralia.taldania.model.vo.deviceManager

import com.pelralia.taldania.model.po.devicemanage.ElectricmaterDetailPo

fun convertElectricmaterDetailPoToVo(po: ElectricmaterDetailPo): ElectricmaterDetailVo {
    // Arguments are positional and must match the constructor's order. overdueType,
    // propertyBillSchemeName and livingTime become empty strings when roomInfo or the field is
    // null, while userName and roomInfo's paymentType stay null; po.paymentType is passed a second
    // time, right after roomInfo's paymentType.
    return ElectricmaterDetailVo(
        po.id, po.code,
        po.name, po.onlineName, po.online, po.state,
        po.stateName, po.productKey, po.productSeries,
        po.productName, po.communityName, po.communityRegionName,
        po.buildingName, po.roomName, po.locationAddress, po.longitude,
        po.latitude, po.lastCommunicationTime, po.gatewayId, po.gatewayName,
        po.surplusElectric, po.surplusMoney, po.gatewayCode, po.paymentType,
        po.roomInfo?.overdueType ?: "",
        po.roomInfo?.propertyBillSchemeName ?: "",
        po.electricNumber, po.roomInfo?.userName,
        po.roomInfo?.livingTime ?: "",
        po.gatewayCommunicationCode,
        po.supportBreakGate,
        po.meterState,
        po.roomInfo?.paymentType,
        po.paymentType,
        po.transformerRate,
        po.meterStateName,
        po.productType,
        po.network,
        po.alarm1,
        po.alarm2,
        po.credit,
        po.overload,
        po.preparePay
    )
}
