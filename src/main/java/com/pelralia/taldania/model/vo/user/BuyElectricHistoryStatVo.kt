/*
 * Carries purchase-history totals, money and electricity, as preformatted strings.
 */
package com.pelralia.taldania.model.vo.user

data class BuyElectricHistoryStatVo(
        // 总金额
        val totalAmount: String,

        // 总电量
        val totalElectric: String
)
