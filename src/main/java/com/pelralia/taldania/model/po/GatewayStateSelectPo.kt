package com.pelralia.taldania.model.po

/**
 * 功能描述：网关状态选择对应名称返回数据模型
 */
data class GatewayStateSelectPo(
    val code: String?, // 网关状态标志
    val name: String?, // 网关状态名称
)
