/*
 * Carries one room's meter, tenant, balance and payment settings as a single value.
 */
package com.pelralia.taldania.model.vo

/**
 * Phone defaults to empty and enableCharge to 0, but the two payment types, electricBalance and
 * transformerRate must always be passed.
 */
data class PayVo(
    var elemeterNum: String,
    var location: String,
    var user: String,
    var balance: String,
    var phone: String = "",
    var roomId: String? = null,//ID
    var roomNum: String? = null,//房间号
    var roomPaymentType: String?,//房间支付方式
    var devicePaymentType: String?,//设备支付方式
    var electricBalance: String?,//可用余额
    var deviceId: String? = null,//设备ID
    var transformerRate: Float?,//变压器倍率
    var enableCharge: Int? = 0  //是否允许充值

)
