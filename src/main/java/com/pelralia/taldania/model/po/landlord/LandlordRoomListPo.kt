package com.pelralia.taldania.model.po.landlord

/**************
 * 功能描述：房东 房间列表
 **************/
data class LandlordRoomListPo(
    val total: Int?,
    val list: ArrayList<LandlordRoomPo>?
)
