package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.vo.PaidType

/**
 * String fields are never null; the converter turns missing values into empty strings.
 */
data class LandlordTenantVo(
    // 房间号code
    val roomId: String,
    // 余额
    val balance: String,
    // 剩余电量
    val electricBalance: String,
    // 门牌号
    val roomNumber: String,
    // 所属小区
    val communityName: String,
    // 租户电话
    val phone: String,
    // 租户名字
    val tenant: String,
    // 电表编号
    val deviceCode: String,
    // 房间缴费方式
    val roomPaymentType: PaidType,
    // 电表缴费方式
    val devicePaymentType: PaidType,
    // 电表综合倍率
    val transformerRate: Float?
)
