package com.pelralia.taldania.model.vo

import java.util.Date

/**
 * transType decides whether amount is a recharge or a refund.
 */
class BalanceDetailRecordVo(
    var refundStatus: String,
    var refundAmount: Float,
    var transType:String, //RECHARGE 充值  REFUND 退款
    var payMethod: String, //REFUND_BALANCE:余额支付退款  REFUND_CASH:线下退款
    var transactionTime: Date,
    var amount:Float

)
