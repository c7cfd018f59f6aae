package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

/**
 * @param[avgElecUsed] 平均用电量
 * @param[day] 统计天数
 * @param[paymentType] 充值方式
 * @param[graphs] 报表信息
 */
class UserElectricAnalysisVo(
    val avgElecUsed: String,
    val day: String,
    val paymentType: String,
    val graphs: ArrayList<GraphVo>,
)
