/*
 * Immutable view model for one device transaction record, such as an electricity purchase,
 * carrying ids, amount, payment method and refund data; refundInfo, transformerRate and traStatus
 * are its only nullable fields.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.vo.PayMethod

data class UserBillDeviceTransactionHistoryVo(
    val id: String,
    val electricNumber: String, //电量账单号
    val roomId: String,
    val transType: String, //交易类型
    val transactionTime: String,
    val transactionStatus: String,
    val refundInfo: RefundInfo?,
    val transactionNumber: String, //交易编号
    val transactionId: String,
    val amount: String,
    val payMethod: PayMethod,
    val buyElectric: Boolean,
    val electric: String,
    val createTime: String,
    val canRefund: Boolean, //是否可退款
    val transformerRate: Float? = null,
    val traStatus: String?
)
