/*
 * Immutable view model for one electricity bill, with every field non-null, so the converter in
 * UserBillElectricBillDetailVoKt must supply a default for any missing value.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.vo.PaidType

data class UserBillElectricBillDetailVo(
    val id: String,
    val roomId: String,
    val amount: String,
    val electricUsed: String,
    val updateTime: String,
    val paymentTime: String,
    val billStatus: Boolean,
    val month: String,
    val deviceId: String,
    val year: Int,
    val breakDate: String,
    val paymentType: PaidType,
    val propertyCompanyId: String,
    val traNo: String,
)
