/*
 * Carries one offline payment history entry as plain values, covering the transaction, its room,
 * building, area and community, the paying user and the device. Nearly every field is a nullable
 * String, including amount, times and electric readings, so nothing here is parsed or checked.
 */
package com.pelralia.taldania.model.po.property

/**
 * Only id and refundInfo are non-null, so Kotlin callers must always supply both; equality and
 * copy cover every field.
 */
data class PropertyOfflinePaymentHistoryListPo(
    val id: String,
    val electricNumber: String?,
    val roomId: String?,
    val transType: String?,
    val transactionTime: String?,
    val transactionStatus: String?,
    val refundInfo: RefundInfo,
    val transactionNumber: String?,
    val roomNumber: String?,
    val buildingName: String?,
    val areaName: String?,
    val communityName: String?,
    val phone: String?,
    val userId: String?,
    val userName: String?,
    val amount: String?,
    val createTime: String?,
    val payMethod: String?,
    val deviceId: String?,
    val deviceCode: String?,
    val comment: String?,
    val billId: String?,
    val propertyCompanyId: String?,
    val operator: String?,
    val tenant: String?,
    val electric: String?,
    val transformerRate: String?,
    val devicePaymentType: String?
)
