package com.pelralia.taldania.model.po.user

/**
 * Every field may be null except productType, so callers must check the rest. Equality compares
 * all fields, including the three nested summary objects.
 */
data class UserBillOverviewRoomDetailPo(
    val roomChargeType: String?,//房间收费类型
    val roomPaymentType: String?,//房间电费账单方式
    val devicePaymentType: String?,//设备付费方式
    val roomId: String?,//房间id
    val roomType: String?,//房间类型
    val deviceId: String?,//当前房间设备id
    val communicationCode: String?,//通信码
    val propertyCompanyId: String?,//运营商id
    val deviceStatus: String?,//设备状态
    val deviceStatusName: String?,//设备状态描述
    val breakGate: Boolean?,//继电器
    val online: Boolean?,//设备在线
    val overdue: Boolean?,//设备欠费
    val deviceAlarm: String?,//设备异常
    val buyElecTypeDetail: UserBuyElecTypeDetailPo?,//电量充值汇总
    val chargeTypeDetail: UserChargeTypeDetailPo?,//分型充值汇总
    val billTypeDetail: UserBillTypeDetailPo?,//分型电费汇总
    val gatewayCommunicationCode: String?,//网关通信码
    val productType: String,//产品类型
)
