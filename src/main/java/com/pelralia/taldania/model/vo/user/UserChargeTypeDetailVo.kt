package com.pelralia.taldania.model.vo.user

/**
 * Fields are display strings defaulting to "-", so any value the constructor omits still has
 * placeholder text.
 */
data class UserChargeTypeDetailVo(
    /**
     * 累计用电量 最大累计充值>=0
     */
    val totalElectric: String = "-",
    /**
     * 当前余额
     */
    val balance: String = "-",

    /**
     * 本月消费 上次充值后累计用电量>0
     */
    val charge: String = "-",
    /**
     * 上月电费 上月用电*费率=
     */
    val lastMonthElectricFee: String = "-",

    /**
     * 上个月用电量  用于计算电费
     */
    val lastMonthElectricUsed: String = "-",

    /**
     * 阈值  阈值用于界面提示及主页提示
     */
    val alarmThreshold: String = "-",

    /**
     * 今日用电量 当日累计用电量
     */
    val todayElectricUsed: String = "-",
)
