/*
 * Holds one property bill for display, every field defaulting to empty, zero or false so none is
 * null; only selected and traNo can change after construction.
 */
package com.pelralia.taldania.model.vo.user

data class UserBillPropertyBillDetailVo(
    val buildingName: String = "",
    val areaName: String = "",
    val companyName: String = "",
    val communityName: String = "",
    val roomId: String = "",
    val roomNumber: String = "",
    val amount: Float = 0f, // 金额
    val createTime: String = "",
    val updateTime: String = "",
    val paymentTime: String = "",
    val billStatus: Boolean = false,
    val id: String = "",
    val month: String = "",
    val year: Int = 0,
    val propertyCompanyId: String = "",
    var selected: Boolean = false, // 本地字段, 是否选中
    var traNo: String = ""  // 流水号
)
