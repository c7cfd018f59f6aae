/*
 * Groups summary figures as nullable strings, plus optional electric meter statistics.
 */
package com.pelralia.taldania.model.po.property

data class PropertyOverviewPo(
    val thisMonthElectricFee: String?,
    val overdueFee: String?,
    val gatewayCount: String?,
    val userCount: String?,
    val electricMeterStat: ElectricMeterStatPo?
)
