package com.elremex.tianmaplocation

/**
 * Every field has a default, so the class can be built with no arguments. The distance fields are
 * nullable but default to 0.
 */
data class AddressComponent(
    val address: String = "",//（String）结构化地址信息
    val city: String = "",//（string）市名
	val country_code: String = "",//（String）国家
	val nation: String = "",//（String）国家
	val poi_position: String = "",//（String）坐标相对poi的位置+距离
	val county: String = "",//（String）县名
	val city_code: String = "",//（String）城市编码
	val address_position: String = "", //（String）坐标相对地址的位置+距离
	val poi: String = "", //（String）poi名称
	val province_code: String = "",//（String）省编码，
	val province: String = "",// （String）省名称
	val road: String = "", //（String）道路名称 
	val road_distance: Int? = 0,//（Int）道路距离
	val poi_distance: Int? = 0,//（Int）poi距离
	val address_distance: Int? = 0,//（Int）相对地址的距离
)
