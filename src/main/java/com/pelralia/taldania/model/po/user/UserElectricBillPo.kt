/*
 * Holds one electric bill for a room and the user billed for it.
 */
package com.pelralia.taldania.model.po.user

/**
 * Amount, times, year and month are all nullable strings, so no number or date parsing happens
 * here.
 */
data class UserElectricBillPo(
    val id: String?,
    val communityName: String?,
    val roomId: String?,
    val roomNumber: String?,
    val userName: String?,
    val phone: String?,
    val userId: String?,
    val amount: String?,
    val createTime: String?,
    val updateTime: String?,
    val paymentTime: String?,
    val billStatus: Boolean?,
    val year: String?,
    val month: String?
)
