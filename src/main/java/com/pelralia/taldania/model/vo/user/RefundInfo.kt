/*
 * Refund details for one transaction, with the status held as an enum constant.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.vo.RefundStatus

data class RefundInfo(
    val refundStatus: RefundStatus, // 退款状态
    val refundAmount: String, // 退款金额
    val automate:Boolean // 是否是自动退款
)
