package com.pelralia.taldania.model.po

/**
 * 功能描述：代理商概览数据
 */
data class AgentOverviewPo(
    val propertyCompanyCount: String?,
    val communityCount: String?,
    val householderCount: String?,
    val electricCount: String?,
    val gatewayCount: String?,
    val electricOnlineCount: String?,
    val electricBreakGateCount: String?,
    val electricArrearsCount: String?
)
