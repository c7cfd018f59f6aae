/*
 * Carries one refund application: status, amount, payment method, transaction time, processing
 * time and reason.
 */
package com.pelralia.taldania.model.vo

import java.util.Date

class ApplyRefundRecordVo(
    var refundStatus: String,
    var refundAmount: Float,
    var payMethod: String,
    var transactionTime: Date,
    var processTime: Date,
    var reason: String
)
