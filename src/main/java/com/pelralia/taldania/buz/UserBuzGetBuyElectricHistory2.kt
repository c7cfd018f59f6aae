/*
 * Turns a transaction history po, which may be null, into a history Vo. All field mapping happens
 * inside the Vo constructor, and a null po is passed to it as is.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryListPo
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo

/**
 * 购电历史记录查询
 */
internal object UserBuzGetBuyElectricHistory2 :
    (UserBillDeviceTransactionHistoryListPo?) -> UserBillDeviceTransactionHistoryListVo {

    override fun invoke(po: UserBillDeviceTransactionHistoryListPo?): UserBillDeviceTransactionHistoryListVo {
        return UserBillDeviceTransactionHistoryListVo(po)!!
    }

}
