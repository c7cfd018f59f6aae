/*
 * Holds one usage point: a date label, its energy value and the position it had in the source
 * list.
 */
package com.pelralia.taldania.model.vo.deviceManager

data class ElectricUsedVo(
    val date: String,
    val energy: Float,
    val index: Float
)
