package com.pelralia.taldania.model.vo.property

/**
 * 包含2个参数的FeePlanHeadVo
 */
data class FeePlanHeadVo2(val key: String, val key2: String) : BaseFeePlanVo()
