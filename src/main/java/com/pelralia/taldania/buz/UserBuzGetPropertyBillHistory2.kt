/*
 * Maps each property bill detail po to its Vo, keeping their order, and collects the results into
 * a new ArrayList. A null input list yields an empty list rather than null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillPropertyBillDetailPo
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo

/**
 * 用戶Api-查询物管缴费历史记录
 */
internal object UserBuzGetPropertyBillHistory2 :
    (ArrayList<UserBillPropertyBillDetailPo>?) -> ArrayList<UserBillPropertyBillDetailVo> {

    override fun invoke(list: ArrayList<UserBillPropertyBillDetailPo>?)
    : ArrayList<UserBillPropertyBillDetailVo> {

        return list
            ?.mapNotNull { po -> UserBillPropertyBillDetailVo(po) }
            ?.run { ArrayList(this) } ?: ArrayList()
    }

}
