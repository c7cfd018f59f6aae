package com.pelralia.taldania.model.po

/**
 * 功能描述：小区产品Code返回数据模型
 */
data class CommunityProductPo(
    val code: String?, // 产品code
    val name: String?, // 产品名称
    val electricMeterPrepaid: Boolean = false, // 是否是预付费
    val autoSwitch: String?,
    val network: String?,
    val type: String?
)
