package com.pelralia.taldania.model.po.landlord

/**************
 * 功能描述：房东下的租客
 **************/
data class LandlordTenantPo(
    val roomId: String?,
    val balance: String?,
    val electricBalance: String?,
    val deviceId: String?,
    val roomNumber: String?,
    val communityName: String?,
    val phone: String?,
    val tenant: String?,
    val userId: String?,
    val deviceCode: String?,
    val roomPaymentType: String?, //房间支付方式
    val devicePaymentType: String?, // 电表支付方式
    val transformerRate: String?
)
