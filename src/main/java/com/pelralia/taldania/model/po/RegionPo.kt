package com.pelralia.taldania.model.po

/**
 * Description:
 * 区县对象
 */
data class RegionPo(
    val code: String?,
    val name: String?
)
