/*
 * Converts a nullable landlord bill room detail record into its view object, replacing each
 * missing required field with an empty string or zero.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordBillRoomDetailPo

fun LandlordBillRoomDetailVo(resp: LandlordBillRoomDetailPo?): LandlordBillRoomDetailVo? {
    // A null record yields null, and the three nullable fields are copied as they are, so they can
    // still be null.
    return if (resp == null) null else LandlordBillRoomDetailVo(
        roomId = resp.roomId ?: "",
        overdue = resp.overdue ?: 0F,
        deviceId = resp.deviceId ?: "",
        roomNumber = resp.roomNumber ?: "",
        communityName = resp.communityName ?: "",
        phone = resp.phone ?: "",
        userName = resp.userName ?: "",
        userId = resp.userId ?: "",
        deviceCode = resp.deviceCode ?: "",
        tenant = resp.tenant ?: "",
        roomPaymentType = resp.roomPaymentType ?: "",
        devicePaymentType = resp.devicePaymentType ?: "",
        balance = resp.balance,
        gatewayCommunicationCode = resp.gatewayCommunicationCode,
        productType = resp.productType
    )
}
