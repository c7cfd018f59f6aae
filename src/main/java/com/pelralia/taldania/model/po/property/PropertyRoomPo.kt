package com.pelralia.taldania.model.po.property

/**
 * 房间详情
 */
data class PropertyRoomPo constructor(
        val roomId: String,
        val deviceId: String?,
        val balance: String?,   //房间的剩余电费
        val paymentType: String?,     // PREPAY预付费；POSTPAY
        val address: String?,
        val tenant: String?,    //用户名
        val phone: String?,
        val electricNumber: String?,
        val communityId: String?,
        val communityName: String?,
        val areaId: String?,
        val areaName: String?,
        val buildingId: String?,
        val buildingName: String?,
        val propertyCompanyId: String?,
        val userId: String?,
        val roomNumber: String?,     //房间号
        val roomPaymentType: String?,
        val devicePaymentType: String?,
        val electricBalance: String?, //本房间的电表余额
        val transformerRate: String?, //变压器倍数
        val enableCharge: Int? = 0
)
