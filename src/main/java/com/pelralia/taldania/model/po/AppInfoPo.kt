package com.pelralia.taldania.model.po

/**
 * 功能描述：apk版本信息
 */
data class AppInfoPo(
    val version: Int?,
    val file: String?,
    val directions: String?,
    val coerce: Int?,
    val name: String?
)
