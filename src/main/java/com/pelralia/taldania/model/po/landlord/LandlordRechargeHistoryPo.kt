package com.pelralia.taldania.model.po.landlord

//房东--充值账单历史
data class LandlordRechargeHistoryPo(
        val createTime:String?,//创建时间
        val billId:String?,//流水号
        val year:Int?,//年份
        val userName:String?,//租客名
        val userId:String?,//租客id
        val phone:String?,//电话
        val roomId:String?,//房间id
        val roomNumber:String?,//房间号
        val communityName:String?,//小区名称
        val amount:Number?,//充值金额
        val deviceId:String?,//设备id
        val deviceCode:String?,//设备号
        val landlordId:String?,//房东id
        val traNo:String?,//交易单号
        val tenant:String?,//租户
        val buyElectric:Boolean?,//是否购电
        val electric:Number?,//电量
        val devicePaymentType:String?,//设备付费类型
        val transformerRate:String?//倍率
)
