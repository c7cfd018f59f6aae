/*
 * Carries one room's detail as nullable values, mostly strings, so numeric-looking fields such as
 * balance or overdueDay come as text and the caller must parse them.
 */
package com.pelralia.taldania.model.po.property

/**
 * Only enableCharge (an Int, default 0) and balanceBreak (the sole var, default "0") have
 * defaults, so every other argument must be passed.
 */
data class PropertyRoomDetailPo(
    val id: String?,
    val area: String?,
    val name: String?,
    val householder: String?,
    val electricBreakGate: String?,
    val electricMaterStateName: String?,
    val electricStatus: String?,
    val roomStatusName: String?,
    val createTime: String?,
    val balance: String?,
    val phone: String?,
    val roomPaymentType: String?,
    val devicePaymentType: String?,
    val billSchemeId: String?,
    val deviceId: String?,
    val electricBalance: String?,
    val thisMonthElectricFee: String?,
    val online: String?,
    val onlineName: String?,
    val deviceStatus: String?,
    val deviceStatusName: String?,
    val overdueType: String?,
    val overdueDay: String?,
    val overdueElectric: String?,
    val enableCharge: Int? = 0,
    var balanceBreak: String? = "0"
)
