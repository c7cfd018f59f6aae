package com.pelralia.taldania.model.vo.landlord

//联户缴费账单概览
data class LandlordBillOverviewVo(
    //本月应缴电费
    val thisMonthElectricFee: String,
    //超期未缴费总额
    val overdueFee: String,
    //联户用户数
    val userCount: Number,
    //电表总个数
    val electricMeterCount: Number
)
