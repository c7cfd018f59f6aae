/*
 * Holds one landlord transaction record as nullable values; amounts, electricity and rates are
 * strings, so callers must parse and null-check them.
 */
package com.pelralia.taldania.model.po

data class LandlordTransactionPo(
        val createTime: String?,
        val amount: String?,
        val payMethod: String?,//支付方式
        val electric: String?,//充值电量
        val payMethodName: String?,
        val billStatus: Boolean?,//账单状态
        val month: String?,
        val id: String?,
        val transformerRate: String?,//变压器损耗率
        val devicePaymentType: String?,//设备支付方式
        val traStatus: String?,//账单状态

)
