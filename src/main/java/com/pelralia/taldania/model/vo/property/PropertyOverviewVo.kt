/*
 * Turns a property overview record into display values, replacing each missing string with an
 * empty one and deriving three meter ratios. Each ratio divides a meter count by the meter total,
 * both parsed from strings, inside its own try block so one bad count does not affect the others.
 */
package com.pelralia.taldania.model.vo.property

import com.pelralia.taldania.model.po.property.PropertyOverviewPo

data class PropertyOverviewVo(
    var thisMonthElectricFee: String,
    var overdueFee: String,
    var electricCount: String,
    var gatewayCount: String,
    var userCount: String,
    var elecOnlineCount: String,
    var elecOnlineRate: Float?,
    var elecSwitchoffCount: String,
    var elecSwitchoffRate: Float?,
    var elecOverdueCount: String,
    var elecOverdueRate: Float?
)

fun convertPropertyOverviewPoToVo(po: PropertyOverviewPo): PropertyOverviewVo {
    // A missing or unparsable count leaves the rate null
    var elecOnlineRate: Float?
    try {
        val overview = po.electricMeterStat!!.online!!.toInt()
        val total = po.electricMeterStat!!.total!!.toInt()
        // A zero total yields 0 instead of the NaN or Infinity that float division by zero would
        // give.
        elecOnlineRate = if (total == 0) {
            0f
        } else {
            // Multiplying by 1f forces float division, so online "45" of total "60" gives 0.75
            // rather than integer 0.
            1f * overview / total
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        elecOnlineRate = null
    }

    var elecSwitchoffRate: Float?
    try {
        val offline = po.electricMeterStat!!.offline!!.toInt()
        val total = po.electricMeterStat!!.total!!.toInt()
        elecSwitchoffRate = if (total == 0) {
            0f
        } else {
            1f * offline / total
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        elecSwitchoffRate = null
    }

    var elecOverdueRate: Float?
    try {
        val overdue = po.electricMeterStat!!.overdue!!.toInt()
        val total = po.electricMeterStat!!.total!!.toInt()
        elecOverdueRate = if (total == 0) {
            0f
        } else {
            1f * overdue / total
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        elecOverdueRate = null
    }

    /**
     * Raw count strings are passed on unchanged alongside the ratios, and only null strings are
     * replaced.
     */
    return PropertyOverviewVo(
        po.thisMonthElectricFee ?: "",
        po.overdueFee ?: "",
        po.electricMeterStat?.total ?: "",
        po.gatewayCount ?: "",
        po.userCount ?: "",
        po.electricMeterStat?.online ?: "",
        elecOnlineRate,
        po.electricMeterStat?.offline ?: "",
        elecSwitchoffRate,
        po.electricMeterStat?.overdue ?: "",
        elecOverdueRate
    )
}
