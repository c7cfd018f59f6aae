/*
 * Converts one UserBillRoomDetailStatsPo into a UserBillRoomDetailStatsVo, so callers can pass it
 * as a function.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillRoomDetailStatsPo
import com.pelralia.taldania.model.vo.user.UserBillRoomDetailStatsVo

internal object GetRoomDetailMapper : (UserBillRoomDetailStatsPo) -> UserBillRoomDetailStatsVo {
    /**
     * A null from the Vo call throws NullPointerException here.
     */
    override fun invoke(it: UserBillRoomDetailStatsPo): UserBillRoomDetailStatsVo = UserBillRoomDetailStatsVo(it)!!
}
