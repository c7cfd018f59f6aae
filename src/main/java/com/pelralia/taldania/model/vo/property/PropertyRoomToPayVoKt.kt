/*
 * Builds a PropertyRoomToPayVo from either of two source types, turning nullable source strings
 * into the non-null fields the view requires. The landlord path fills only the fields its source
 * provides and leaves the rest as fixed values. The property path copies every field across.
 */
@file:JvmName("PropertyRoomToPayVoKt")

package com.pelralia.taldania.model.vo.property

import com.pelralia.taldania.model.po.property.PropertyRoomToPayPo
import com.pelralia.taldania.model.vo.landlord.LandlordBillRoomDetailVo

/**
 * Missing source values become "". paymentType, address, propertyCompanyId and the community, area
 * and building ids are always "", as are areaName and buildingName. electricNumber is always "-".
 */
fun convertLandlordToPayPoToVo(po: LandlordBillRoomDetailVo): PropertyRoomToPayVo {
    return PropertyRoomToPayVo(
        roomId = po.roomId ?: "",
        deviceId = po.deviceId ?: "",
        balance = po.balance ?: "",
        paymentType = "",
        address = "",
        tenant = po.tenant,
        phone = po.phone,
        electricNumber = "-",
        deviceCode = po.deviceCode ?: "",
        communityId = "",
        communityName = po.communityName ?: "",
        areaId = "",
        areaName = "",
        buildingId = "",
        buildingName = "",
        propertyCompanyId = "",
        userId = po.userId ?: "",
        roomNumber = po.roomNumber ?: "",
        gatewayCommunicationCode = po.gatewayCommunicationCode,
        productType = po.productType
    )
}

/**
 * A null source value in a non-null field becomes "". For example, a null electricNumber yields ""
 * here, unlike the fixed "-" in the landlord conversion.
 */
fun convertPropertyToPayPoToVo(po: PropertyRoomToPayPo):PropertyRoomToPayVo{
    return PropertyRoomToPayVo(
        roomId = po.roomId ?: "",
        deviceId = po.deviceId ?: "",
        balance = po.balance ?: "",
        paymentType = po.paymentType ?: "",
        address = po.address ?: "",
        tenant = po.tenant,
        phone = po.phone,
        electricNumber = po.electricNumber ?: "",
        deviceCode = po.deviceCode ?: "",
        communityId = po.communityId ?: "",
        communityName = po.communityName ?: "",
        areaId = po.areaId ?: "",
        areaName = po.areaName ?: "",
        buildingId = po.buildingId ?: "",
        buildingName = po.buildingName ?: "",
        propertyCompanyId = po.propertyCompanyId ?: "",
        userId = po.userId ?: "",
        roomNumber = po.roomNumber ?: "",

        gatewayCommunicationCode = po.gatewayCommunicationCode,
        productType = po.productType
    )
}
