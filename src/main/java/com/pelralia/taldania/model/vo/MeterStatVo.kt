/*
 * Holds meter totals and balance as display strings.
 */
package com.pelralia.taldania.model.vo

data class MeterStatVo(
    val totalElectric: String,
    val totalBuy: String,
    val electricBalance: String,
)
