/*
 * Pairs a refund's status with its amount; either may be null.
 */
package com.pelralia.taldania.model.po.property

data class RefundInfo (
    val refundStatus: String?,
    val refundAmount: Float?
)
