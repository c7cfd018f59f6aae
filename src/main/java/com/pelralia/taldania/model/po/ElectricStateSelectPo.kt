package com.pelralia.taldania.model.po

/**
 * 功能描述：用电状态选择对应名称返回数据模型
 */
data class ElectricStateSelectPo(
    val code: String?, // 用电状态标志
    val name: String?, // 用电状态名称
)
