/*
 * Holds a linked room's id, address and type as strings.
 */
package com.pelralia.taldania.model.vo.user

data class UserBillOverviewRoomInfoVo(
    val id: String?,
    val address: String?,
    val roomType: String?
) {
}
