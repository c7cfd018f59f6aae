package com.pelralia.taldania.model.po

/**
 * Description:
 * 房间状态对象
 */
data class RoomStatePo(
    val code: String?,
    val name: String?
)
