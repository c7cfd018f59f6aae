/*
 * Refund history page: a mutable total and entries, both defaulting to empty.
 */
package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

data class UserBillRefundHistoryListVo(
    var total: Int = 0,
    val list: ArrayList<UserBillRefundHistoryVo> = arrayListOf()
)
