/*
 * Holds one room's bill detail for a landlord view, with every field non-null except balance,
 * gateway communication code and product type.
 */
package com.pelralia.taldania.model.vo.landlord

data class LandlordBillRoomDetailVo(
    val roomId: String,
    val overdue: Float,
    val deviceId: String,
    val roomNumber: String,
    val communityName: String,
    val phone: String,
    val userName: String,
    val userId: String,
    val deviceCode: String,
    val tenant: String,
    val roomPaymentType: String,
    val devicePaymentType: String,
    val balance: String?,
    val gatewayCommunicationCode: String?, //网关通讯编号
    val productType: String?, //产品型号
)
