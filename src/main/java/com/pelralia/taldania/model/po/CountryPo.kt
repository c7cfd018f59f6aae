package com.pelralia.taldania.model.po

/**
 * 功能描述：国家信息
 */
data class CountryPo(
    val code: String?,
    val name: String?
)
