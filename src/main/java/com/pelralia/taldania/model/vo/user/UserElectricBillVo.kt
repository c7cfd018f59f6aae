package com.pelralia.taldania.model.vo.user

/**
 * 账单VO对象
 */
data class UserElectricBillVo(
        val id: String,
        val roomId: String,
        val amount: String,
        val createTime: String,
        val updateTime: String,
        val paymentTime: String,
        val billStatus: Boolean,
        val year: String,
        val month: String
)
