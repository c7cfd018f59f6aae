package com.pelralia.taldania.model.po.user

/**
 * 账单类型详情
 */
data class UserBillTypeDetailPo(
    /**
     * 费用
     */
    val fee: Float?,
    /**
     * 本月已用电量
     */
    val thisMonthElectricUsed: Float?,
    /**
     * 未付账单数量
     */
    val unpaidBillCount: Float?,
    /**
     * 本月电费
     */
    val thisMonthElectricFee: Float?,
)
