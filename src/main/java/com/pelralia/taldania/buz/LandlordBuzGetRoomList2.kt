/*
 * Passes a possibly null LandlordRoomListPo to LandlordRoomListVo and asserts the result with !!.
 * If that result is null, a NullPointerException is thrown.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordRoomListPo
import com.pelralia.taldania.model.vo.landlord.LandlordRoomListVo

/**
 * 房间列表：转换为 LandlordRoomListVo
 */
internal object LandlordBuzGetRoomList2 : (LandlordRoomListPo?) -> LandlordRoomListVo {
    override fun invoke(po: LandlordRoomListPo?): LandlordRoomListVo = LandlordRoomListVo(po)!!
}
