/*
 * Holds one usage point: an x label and a y value, both nullable strings.
 */
package com.pelralia.taldania.model.po.devicemanage

data class ElectricUsedPo(
    val x:String?,//:'10-10',
    val y:String?//:'0.01'
)
