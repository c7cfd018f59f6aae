/*
 * Display model of one recharge record: text fields for showing, plus a nullable payment type and
 * transformer rate.
 */
package com.pelralia.taldania.model.vo.landlord

data class LandlordRechargeHistoryVo(
    val createTime: String,
    val phone: String,
    val roomNumber: String,
    val communityName: String,
    val amount: String,
    val tenant: String,
    val buyElectric: Boolean,
    val electric: String,
    val devicePaymentType: String?,
    val transformerRate: Float?
)
