/*
 * Holds one transaction record; every field is nullable, and amounts, electricity and rates are
 * kept as strings.
 */
package com.pelralia.taldania.model.po

data class TransactionPo(
    val createTime:String?,
    val amount:String?,
    val payMethod:String?,
    val electric:String?,
    val payMethodName:String?,
    val billStatus:Boolean?,
    val month:String?,
    val id:String?,
    val transformerRate:String?, //变压器倍率
    val devicePaymentType: String? //设备收费类型
)
