package com.pelralia.taldania.model.po.landlord

/**
description: 房东账单po
 */
class LandlordBillPo (
    val landlordId:String?,
    val deviceId:String?,
    val billSchemeId:String?,
    val electricUsed:Number?,
    val deviceCode:String?,
    val chargeType:String?,
    val id:String?,
    val communityName:String?,
    val roomId:String?,
    val roomNumber:String?,
    val tenant:String?,
    val phone:String?,
    val userId:String?,
    val amount:Number?,
    val createTime:String?,
    val updateTime:String?,
    val paymentTime:String?,
    val billStatus:Boolean?,
    val year:Int?,
    val month:String?)
