/*
 * Builds the usage-and-fee chart view from a nullable record, merging two point series by
 * position.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserElectricAnalysisPo

import java.util.ArrayList

/**
 * 用电量或电费分析报表
 */
fun UserElectricAnalysisVo(resp: UserElectricAnalysisPo?): UserElectricAnalysisVo? {
    return resp?.run {
        val graphs = ArrayList<GraphVo>()
        electricGraph?.forEach {
            graphs.add(GraphVo(it.x, it.y))
        }

        // Fee points attach by index, so with 3 electric points and 5 fee points, fee points 3 and
        // 4 are dropped.
        feeGraph?.forEachIndexed { index, graphDto ->
            graphs.getOrNull(index)?.feeY = graphDto.y
        }
        UserElectricAnalysisVo(
            avgElecUsed = avgElecUsed?.toString() ?: "-",
            day = day?.toString() ?: "-",
            paymentType = paymentType ?: "",
            graphs = graphs
        )
    }
}
