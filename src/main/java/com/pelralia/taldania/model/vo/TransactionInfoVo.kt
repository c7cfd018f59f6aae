package com.pelralia.taldania.model.vo

/**
 * 交易记录
 */
data class TransactionInfoVo(
    // 交易时间
    var time: String,
    // 订单金额
    var amount: String?,
    // 支付方式
    var payMethod: String?,
    // 支付方式名称
    var payMethodName: String?,
    // 充值量
    var electric: String?,
    var billStatus: Boolean?,
    //月份
    var month: String?,
    //交易id
    var id: String?,
    //费率
    var transformerRate: Float?,
    //设备扣费类型
    var devicePaymentType: String?,
    var traStatus: String?,
)
