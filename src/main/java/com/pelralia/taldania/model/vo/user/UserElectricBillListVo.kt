/*
 * Holds one page of bills with a total count, empty by default.
 */
package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

data class UserElectricBillListVo(
    val total: Int = 0,
    val list: ArrayList<UserElectricBillVo> = ArrayList(),
)
