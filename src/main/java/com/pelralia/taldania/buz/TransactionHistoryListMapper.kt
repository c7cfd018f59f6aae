/*
 * Maps a non-null UserBillDeviceTransactionHistoryListPo to its Vo counterpart as a function
 * object.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryListPo
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo

object TransactionHistoryListMapper : (UserBillDeviceTransactionHistoryListPo) -> UserBillDeviceTransactionHistoryListVo {
    /**
     * The !! turns a null conversion result into a NullPointerException.
     */
    override fun invoke(po: UserBillDeviceTransactionHistoryListPo): UserBillDeviceTransactionHistoryListVo =
        UserBillDeviceTransactionHistoryListVo(po)!!
}
