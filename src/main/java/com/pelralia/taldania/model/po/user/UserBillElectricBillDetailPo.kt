package com.pelralia.taldania.model.po.user

/**
 * 缴费详情
 */
data class UserBillElectricBillDetailPo (
    val id:String?,
    val roomId:String?,
    val amount:String?, // 电费金额
    val electricUsed:String?, // 用电量
    val updateTime:String?,
    val paymentTime:String?, // 缴费时间
    val billStatus:Boolean?, // 账单状态
    val month:String?,
    val deviceId:String?,
    val year:Int?,
    val breakDate:String?,
    val paymentType:String?, // 缴费方式
    val propertyCompanyId:String?,
    val traNo:String?,
)
