package com.pelralia.taldania.model.po.landlord

/**************
 * 功能描述：房东 房间信息
 **************/
data class LandlordRoomPo(
    val id: String?,
    val roomStatus: String?,  //房间状态
    val roomStatusName: String?,
    val deviceId: String?,
    val userId: String?,
    val tenant: String?,  //租客姓名
    val balance: Float?,  //租客余额
    val electricBalance: Float?,  //租客电余额
    val amount: Float?,  //金额
    val roomNumber: String?,  //房间号
    val checkInTime: String?,  //入住时间
    val roomPaymentType: String?,
    val devicePaymentType: String?,
    val deviceStatus: String?,
    val deviceStatusName: String?,
    val totalElectric: String
)
