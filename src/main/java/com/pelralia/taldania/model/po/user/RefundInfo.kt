/*
 * Carries a refund's status, amount and automate flag; every field may be null.
 */
package com.pelralia.taldania.model.po.user

data class RefundInfo(
    val refundStatus: String?,
    val refundAmount: String?,
    val automate: Boolean?
)
