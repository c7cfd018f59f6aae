/*
 * Carries one refund record of a bill for display, pairing the refund amount and status with the
 * original payment amount, method and transaction.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RefundStatus

data class UserBillRefundHistoryVo(
    /* 退款记录id */
    val id: String,
    val comment: String,
    /* 退款金额 */
    val refundAmount: String,
    val refundNumber: String,
    val refundStatus: RefundStatus,
    /* 交易单号 */
    val transactionNumber: String,
    /* 支付金额 */
    val amount: String,
    /* 退款申请时间 */
    val createTime: String,
    /* 退款审核通过时间 */
    val updateTime: String,
    val payMethod: PayMethod,
    val billId: String,
)
