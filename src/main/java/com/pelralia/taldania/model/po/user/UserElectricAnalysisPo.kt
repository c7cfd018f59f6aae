/*
 * Bundles nullable usage analysis: an average usage, a day count, a payment type, and usage and
 * fee trend lists of Graph.
 */
package com.pelralia.taldania.model.po.user

import com.pelralia.taldania.model.vo.user.Graph

import java.util.ArrayList

class UserElectricAnalysisPo(
    val avgElecUsed: Number?,           // 平均用电量
    val day: Number?,                   // 天数
    val paymentType: String?,           // 支付类型
    // 用电趋势图
    val electricGraph: ArrayList<Graph>?,
    // 费用趋势图
    val feeGraph: ArrayList<Graph>?
)
