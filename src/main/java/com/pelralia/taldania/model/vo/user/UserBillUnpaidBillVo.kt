/*
 * Describes one user bill: a Float amount, an Int year, the month as a string, and its creation,
 * update and payment times.
 */
package com.pelralia.taldania.model.vo.user

data class UserBillUnpaidBillVo(
    val id: String,
    val amount: Float,
    val createTime: String,
    val updateTime: String,
    val paymentTime: String,
    /* true 已缴费，false 不需要缴费 */
    val billStatus: Boolean,
    val year: Int,
    /* 1 月 2月...12月 */
    val month: String
)
