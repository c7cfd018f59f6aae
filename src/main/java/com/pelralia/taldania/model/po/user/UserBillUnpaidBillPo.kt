package com.pelralia.taldania.model.po.user

/**
 * Every field is nullable, so a missing value arrives as null; a null billStatus gives neither
 * paid nor unpaid.
 */
data class UserBillUnpaidBillPo(
    val id: String?,                // 账单编号
    val communityName: String?,     // 小区名称
    val roomId: String?,            // 房间编号
    val roomNumber: String?,        // 房间编号
    val tenant: String?,            // 租户姓名
    val phone: String?,             // 电话号码
    val userId: String?,            // 用户编号
    val amount: Float?,             // 账单金额
    val createTime: String?,        // 账单生成期间
    val updateTime: String?,        // 账单更新时期
    val paymentTime: String?,       // 支付期间
    val billStatus: Boolean?,        // 账单是否已支付
    val year: Int?,
    val month: String?
)
