package com.pelralia.taldania.model.po

/**
 * 功能描述：楼栋选择对应名称返回数据模型
 */
data class BuildingSelectPo(
    val code: String?, // 楼栋ID
    val name: String?, // 楼栋名称
)
