package com.pelralia.taldania.model.po

/**
 * 功能描述：市级行政地区数据
 */
data class CityPo(
    val code: String?,
    val name: String?,
    val child: MutableList<RegionPo>?
)
