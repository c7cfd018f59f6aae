/*
 * Pairs a numeric status code with its text description.
 */
package com.elremex.tianmaplocation

data class TianMapStatus (
    val cndesc:String ,//状态说明
    val infocode:Int ,//状态码
)
