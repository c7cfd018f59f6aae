/*
 * Carries a room's id, address and type, each of which may be null.
 */
package com.pelralia.taldania.model.po.user

data class UserBillOverviewRoomInfoPo(
    val id: String?,
    val address: String?,
    val roomType: String?,
)
