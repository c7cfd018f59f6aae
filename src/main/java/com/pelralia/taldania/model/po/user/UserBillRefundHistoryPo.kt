/*
 * Holds one refund history record as a flat, immutable value, with refund fields next to bill,
 * user, location and device fields.
 */
package com.pelralia.taldania.model.po.user

/**
 * All twenty properties are nullable Strings, amounts and times included, so callers must
 * null-check and parse them.
 */
data class UserBillRefundHistoryPo(
    val id: String?,
    val comment: String?,
    val refundAmount: String?,
    val refundNumber: String?,
    val refundStatus: String?,
    val transactionNumber: String?,
    val roomNumber: String?,
    val buildingName: String?,
    val areaName: String?,
    val communityName: String?,
    val phone: String?,
    val userId: String?,
    val accountName: String?,
    val amount: String?,
    val createTime: String?,
    val updateTime: String?,
    val payMethod: String?,
    val deviceId: String?,
    val deviceCode: String?,
    val billId: String?
)
