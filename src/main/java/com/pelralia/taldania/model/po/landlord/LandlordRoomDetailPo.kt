package com.pelralia.taldania.model.po.landlord

/**
 * Every field, including status codes and money amounts, is a nullable String, so callers compare
 * codes as text and parse numbers themselves. Only shareMoney and balanceBreak are mutable and
 * have defaults, so they can change after creation.
 */
data class LandlordRoomDetailPo(
    val deviceId:String?,  //设备id
    val roomId:String?,  //房间id
    val roomNumber:String?, //房间号
    val tenant:String?, //租客
    val phone:String?, //租客电话
    val checkInTime:String?, //入住时间
    val balance:String?, //房间预充剩余
    val roomStatus:String?, // 房间使用状态  0:空置 1:已入住    2:欠费   3:停电  4：余额到底 5已过期
    val roomStatusName:String?,
    val electricMaterState:String?, //断电器状态 其 0:远程开电 1:断开
    val electricMaterStateName:String?,
    val billSchemeId:String?,
    val overdueType:String?, //过期类型 其 0:天数  1:金额
    val overdueDay:String?, //过期时间
    val overdueElectric:String?, //过期金额
    val roomPaymentType:String?, //房间计费方式  其0:预充  1:后付
    val devicePaymentType:String?, //断电器计费类型 其0:供电  1:充电
    val electricBalance:String?, //房内余额
    val thisMonthElectricFee:String?, //本月电费
    val online:String?, //设备在线 1 0
    val onlineName:String?,
    val deviceStatus:String?, //设备状态 1 0
    val deviceStatusName:String?,
    var shareMoney:Boolean = false,
    var balanceBreak:String? = "0" //速断金额
)
