/*
 * Converts a nullable UserBillRoomOverviewDetailPo into UserBillOverviewRoomDetailVo, passing null
 * input to the conversion and returning its result, which may be null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillRoomOverviewDetailPo
import com.pelralia.taldania.model.vo.user.UserBillOverviewRoomDetailVo

object UserRoomDetailMapper : (UserBillRoomOverviewDetailPo?) -> UserBillOverviewRoomDetailVo? {
    override fun invoke(po: UserBillRoomOverviewDetailPo?): UserBillOverviewRoomDetailVo? =
        UserBillOverviewRoomDetailVo(po)
}
