/*
 * Holds nullable charge-mode meter figures: device and card balances, total, monthly and daily
 * usage, last month's fee and an alarm threshold.
 */
package com.pelralia.taldania.model.po.user

data class UserChargeTypeDetailPo(
    val totalElectric: Float?,          // 总用电量
    val balance: Float?,                // 设备余额
    val charge: Float?,                 // 卡内余额
    val lastMonthElectricFee: Float?,   // 上月电费
    val lastMonthElectricUsed: Float?,  // 上月用电量
    val alarmThreshold: Float?,         // 报警阈值
    val todayElectricUsed: Float?       // 今日用电量
)
