package com.pelralia.taldania.model.po.landlord

/**
description: 年度账单月度详情
 */
data class LandlordBillDetailPo(
   val landlordId:String?,
   val deviceId:String?,
   val electricUsed:String?,
   val deviceCode:String?,
   val id:String?,
   val communityName:String?,
   val roomId:String?,
   val roomNumber:String?,
   val userName:String?,
   val phone:String?,
   val userId:String?,
   val amount:String?,
   val createTime:String?,
   val updateTime:String?,
   val paymentTime:String?,
   val billStatus:Boolean?,
   val year:Int?,
   val month:String?,
)
