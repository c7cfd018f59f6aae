/*
 * Pairs a mutable total count with a list of bill details.
 */
package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

data class UserBillPropertyBillHistoryVo(
    var total: Int,
    val list: ArrayList<UserBillPropertyBillDetailVo>
)
