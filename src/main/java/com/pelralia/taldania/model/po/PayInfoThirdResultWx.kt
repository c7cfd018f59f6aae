/*
 * Immutable holder for a payment result's signing values, each nullable.
 */
package com.pelralia.taldania.model.po

data class PayInfoThirdResultWx(
    val timeStamp: String?,
    val sign: String?,
    val partnerId: String?,
    val prepayId: String?,
    val nonceStr: String?
)
