/*
 * Maps one device transaction history Po to its Vo, throwing instead of returning null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryListPo
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo

internal object TransactionHistoryMapper : (UserBillDeviceTransactionHistoryListPo) -> UserBillDeviceTransactionHistoryListVo {
    /**
     * The !! turns a null result from UserBillDeviceTransactionHistoryListVo into a
     * NullPointerException.
     */
    override fun invoke(it: UserBillDeviceTransactionHistoryListPo): UserBillDeviceTransactionHistoryListVo = UserBillDeviceTransactionHistoryListVo(it)!!
}
