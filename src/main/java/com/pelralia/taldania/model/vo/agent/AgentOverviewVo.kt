package com.pelralia.taldania.model.vo.agent

/**
 * 资产概览
 */
data class AgentOverviewVo( // rate 是 0~1 的浮点数
    val propertyCompanyCount: String,
    val communityCount: String,
    val householderCount: String,//用户数
    val electricCount: String,//电表数量
    val gatewayCount: String,
    val electricOnlineCount: String,//电表在线数量
    val electricOnlineRate: Float?,//电表在线率
    val electricBreakGateCount: String,//断闸电表数量
    val electricBreakGateRate: Float?,//断闸率
    val electricArrearsCount: String,//欠费电表数量
    val electricArrearsRate: Float?
)
