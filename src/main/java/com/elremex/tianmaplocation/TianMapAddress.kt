package com.elremex.tianmaplocation

//{"formatted_address":"",
// "location":{"lon":0.0,"lat":0.0},
// "addressComponent":{"address":"","city":"","country_code":"","nation":"","poi_position":"","county":"","city_code":"","address_position":"","poi":"","province_code":"","province":"","road":""}}

data class TianMapAddress(
    val formatted_address: String = "" ,//(string) 结构化地址信息
    val location: TianMapLocation,//(TianMapLocation) 地址对应的点坐标
    val addressComponent: AddressComponent,//(AddressComponent)地址信息描述
)
