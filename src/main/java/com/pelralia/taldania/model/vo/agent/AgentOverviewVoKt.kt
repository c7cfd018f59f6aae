/*
 * Converts an agent overview record into its view object. Counts pass through with null turned
 * into empty text. Each rate is its count divided by the electric count, computed in its own try
 * block so one bad count leaves the other rates intact.
 */
package com.pelralia.taldania.model.vo.agent

import com.pelralia.taldania.model.po.AgentOverviewPo

fun convertAgentOverviewPoToVo(po: AgentOverviewPo) : AgentOverviewVo {
    return AgentOverviewVo(
        propertyCompanyCount = po.propertyCompanyCount.orEmpty(),
        communityCount = po.communityCount.orEmpty(),
        householderCount = po.householderCount.orEmpty(),
        electricCount = po.electricCount.orEmpty(),
        gatewayCount = po.gatewayCount.orEmpty(),
        electricOnlineCount = po.electricOnlineCount.orEmpty(),
        electricOnlineRate = try {
            // A null count throws via !! and non-numeric text throws NumberFormatException; the
            // catch turns both into a null rate.
            val electricCount = po.electricCount!!.toInt()
            val onlineCount = po.electricOnlineCount!!.toInt()
            // A zero total gives null instead of dividing, which would otherwise produce Infinity
            // or NaN.
            if (electricCount == 0) {
                null
            } else {
                // Multiplying by 1.0f forces float division, so 45 online of 60 gives 0.75 rather
                // than Int division's 0.
                onlineCount * 1.0f / electricCount
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        },
        electricBreakGateCount = po.electricBreakGateCount.orEmpty(),
        electricBreakGateRate = try {
            // Same pattern as the online rate, with the break-gate count as numerator.
            val electricCount = po.electricCount!!.toInt()
            val localCount = po.electricBreakGateCount!!.toInt()
            if (electricCount == 0) {
                null
            } else {
                localCount * 1.0f / electricCount
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        },
        electricArrearsCount = po.electricArrearsCount.orEmpty(),
        electricArrearsRate = try {
            val electricCount = po.electricCount!!.toInt()
            val arrearsCount = po.electricArrearsCount!!.toInt()
            if (electricCount == 0) {
                null
            } else {
                arrearsCount * 1.0f / electricCount
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    )
}
