/*
 * A page of rooms: the reported total plus the converted room entries.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.vo.BaseRoomVo

data class LandlordRoomListVo(
    var total: Int,
    val list: ArrayList<BaseRoomVo>
)
