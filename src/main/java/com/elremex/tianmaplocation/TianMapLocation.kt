/*
 * A longitude and latitude pair; both default to 0.0 when omitted.
 */
package com.elremex.tianmaplocation

data class TianMapLocation(
    val lon: Double = 0.0,//(double)经度值
    val lat: Double = 0.0,//(double)纬度值
)
