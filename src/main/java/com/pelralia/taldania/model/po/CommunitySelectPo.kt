package com.pelralia.taldania.model.po

/**
 * 功能描述：小区选择对应名称返回数据模型
 */
data class CommunitySelectPo(
    val code: String?, // 小区ID
    val name: String?, // 小区名称
)
