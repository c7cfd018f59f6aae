package com.pelralia.taldania.model.vo.property

/**
 * 用来在电费方案页面作为一个分组的头部Item
 *
 * [key] 做头部显示的字符串
 */
data class FeePlanHeadVo(val key: String) : BaseFeePlanVo()
