/*
 * Holds the billing-cycle figures for a room, each defaulting to "-" when not supplied.
 */
package com.pelralia.taldania.model.vo.user

data class UserBillTypeDetailVo(
    /* 包年包月 */
    val fee: String = "-",
    /* 本月用电度数 */
    val thisMonthElectricUsed: String ="-",
    /* 未缴账单数量 */
    val unpaidBillCount: String ="-",
    /* 本月电费 */
    val thisMonthElectricFee: String = "-",
)
