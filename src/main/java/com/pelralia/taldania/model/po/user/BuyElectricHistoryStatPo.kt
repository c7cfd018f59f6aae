/*
 * Holds an amount total and an electric total, both nullable strings.
 */
package com.pelralia.taldania.model.po.user

data class BuyElectricHistoryStatPo(
    val totalAmount: String?,
    val totalElectric: String?
)
