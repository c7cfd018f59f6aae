/*
 * Maps one UserBillRefundHistoryListPo to its Vo, and fails loudly rather than returning null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillRefundHistoryListPo
import com.pelralia.taldania.model.vo.user.UserBillRefundHistoryListVo

internal object GetRefundHistoryMapper : (UserBillRefundHistoryListPo) -> UserBillRefundHistoryListVo {
    /**
     * If the Vo call yields null, the !! throws NullPointerException.
     */
    override fun invoke(it: UserBillRefundHistoryListPo) = UserBillRefundHistoryListVo(it)!!
}
