/*
 * Maps a non-null UserBillOverviewPo to UserBillOverviewVo, throwing NullPointerException if the
 * conversion yields null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillOverviewPo
import com.pelralia.taldania.model.vo.user.UserBillOverviewVo

object UserOverviewMapper : (UserBillOverviewPo) -> UserBillOverviewVo {
    override fun invoke(po: UserBillOverviewPo): UserBillOverviewVo = UserBillOverviewVo(po)!!
}
