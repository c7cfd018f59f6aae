/*
 * Transaction-history rows plus a total count that is kept separately and can be reassigned.
 */
package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

data class UserBillDeviceTransactionHistoryListVo(
    var total: Int,
    val list: ArrayList<UserBillDeviceTransactionHistoryVo>
)
