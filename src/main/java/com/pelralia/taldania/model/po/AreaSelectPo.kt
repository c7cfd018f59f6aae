package com.pelralia.taldania.model.po

/**
 * 功能描述：区/县选择对应名称返回数据模型
 */
data class AreaSelectPo(
    val code: String?,
    val name: String?,
)
