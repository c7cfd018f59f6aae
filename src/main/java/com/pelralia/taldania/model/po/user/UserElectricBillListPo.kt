/*
 * Pairs a non-null total count with a nullable list of bills.
 */
package com.pelralia.taldania.model.po.user

import java.util.ArrayList

data class UserElectricBillListPo(
    val total: Int,                                 // 总数
    val list: ArrayList<UserElectricBillPo>?        // 电费单相关信息
)
