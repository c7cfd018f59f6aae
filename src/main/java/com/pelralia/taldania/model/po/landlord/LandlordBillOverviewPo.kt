package com.pelralia.taldania.model.po.landlord

/**
description: 账单概览统计
 */
data class LandlordBillOverviewPo(
    val thisMonthElectricFee:String?,
    val overdueFee:String?,
    val userCount:Number?,
    val electricMeterCount:Number?,
)
