/*
 * Room entry as nullable code and name, shaped like RoomStatePo.
 */
package com.pelralia.taldania.model.po

data class RoomSelectPo(
    val code: String?,
    val name: String?
)
