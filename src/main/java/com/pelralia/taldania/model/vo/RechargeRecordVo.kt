package com.pelralia.taldania.model.vo

/**
 * location joins area, building and room with no separator; degree, transformerRate and
 * devicePaymentType may be null.
 */
data class RechargeRecordVo(
        var elemeterNum: String, // 电表编号
        var location: String, // 位置信息(区域+楼栋+房间号)
        var user: String, // 租户
        var balance: String, // 金额
        var charger: String, // 收费员
        var chargeTime: String, // 收费时间
        var phone: String, // 租户手机号
        var degree: String?,
        var transformerRate: Float?, // 变压器倍率
        var devicePaymentType: String? // 缴费类型
)
