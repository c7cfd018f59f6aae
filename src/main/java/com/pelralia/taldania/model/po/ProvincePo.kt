package com.pelralia.taldania.model.po

/**
 * Description:
 * 省和城市的联级对象
 */
data class ProvincePo(
    val code: String?,
    val name: String?,
    val child: List<CityPo>?
)
