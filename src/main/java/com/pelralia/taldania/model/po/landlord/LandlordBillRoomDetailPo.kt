package com.pelralia.taldania.model.po.landlord

/**
 * 业主端房间详情 Po
 */

data class LandlordBillRoomDetailPo(
    // 房间id
    val roomId: String?,
    //逾期
    val overdue: Float?,
    //设备id
    val deviceId: String?,
    //房间号
    val roomNumber: String?,
    //小区名称
    val communityName: String?,
    //手机号
    val phone: String?,
    //用户名
    val userName: String?,
    //用户id
    val userId: String?,
    //设备码
    val deviceCode: String?,
    //租户姓名
    val tenant: String?,
    //房间缴费模式
    val roomPaymentType: String?,
    //设备默认缴费模式
    val devicePaymentType: String?,
    //余额
    val balance: String?,
    //网关通讯编码
    val gatewayCommunicationCode: String?,
    //产品类型
    val productType: String?
)
