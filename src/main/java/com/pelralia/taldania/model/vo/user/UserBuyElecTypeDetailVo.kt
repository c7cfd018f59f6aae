package com.pelralia.taldania.model.vo.user

/**
 * Every field is a display string defaulting to "-", so a value the constructor leaves out still
 * has placeholder text.
 */
data class UserBuyElecTypeDetailVo(

    /**
     * 电量余额 当前有效余额
     */
    val electricBalance: String = "-",

    /**
     * 累计购电量 最大累计充值>=0
     */
    val totalElectric: String = "-",

    /**
     * 本次购电量 当前充值的购电量+免费电量
     */
    val buy: String = "-",

    /**
     * 累计购电量 原：本人账户累计消费上次充值后累计用电量>0
     */
    val totalBuy: String = "-",

    /**
     * 预警值1 [注意余额不足]预警值1
     */
    val alarm1: String = "-",

    /**
     * 预警值2 [余额已用完！]预警值2
     */
    val alarm2: String = "-",

    /**
     * 欠费电量 实时消息控制会重新下发关闭[注意余额不足]实时消息
     */
    val credit: String = "-",

    /**
     * 最大负载 实时消息控制会重新下发清0[已超负载]实时消息
     */
    val overload: String = "-",

    /**
     * 今日用电量 当日累计用电量
     */
    val todayElectricUsed: String = "-",
)
