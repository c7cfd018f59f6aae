/*
 * Holds a prepaid meter's readings as nullable fields: balance, usage and purchase totals, two
 * alarm thresholds, overdraft credit and overload current.
 */
package com.pelralia.taldania.model.po.user

/**
 * Only transformerRate is a string.
 */
data class UserBuyElecTypeDetailPo(
    val electricBalance: Float?,            // 当前余额
    val totalElectric: Float?,              // 总用电量
    val buy: Float?,                        // 补购电
    val totalBuy: Float?,                   // 累计购电
    val alarm1: Float?,                     // 第一级阈值
    val alarm2: Float?,                     // 第二级阈值
    val credit: Float?,                     // 透支额度
    val overload: Float?,                   // 过载电流
    val todayElectricUsed: Float?,          // 今日用电
    val transformerRate: String?
)
