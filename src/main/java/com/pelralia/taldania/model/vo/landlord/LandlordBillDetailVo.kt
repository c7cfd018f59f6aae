/*
 * Holds one landlord bill's details as non-null values, so callers never need null checks.
 */
package com.pelralia.taldania.model.vo.landlord

data class LandlordBillDetailVo(
    val electricUsed: String,
    val communityName: String,
    val roomNumber: String,
    val id: String,
    val roomId: String,
    val amount: String,
    val createTime: String,
    val updateTime: String,
    val paymentTime: String,
    val billStatus: Boolean,
    val year: Int,
    val month: String,
)
