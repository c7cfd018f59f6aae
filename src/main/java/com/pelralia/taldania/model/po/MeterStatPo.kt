/*
 * Holds meter electricity statistics as nullable strings that callers must parse.
 */
package com.pelralia.taldania.model.po

data class MeterStatPo(
        val totalElectric: String?,//电表累积用电
        val totalBuy: String?,//购电累计
        val electricBalance: String?,//剩余电量
)
