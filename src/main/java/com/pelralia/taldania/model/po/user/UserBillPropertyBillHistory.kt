package com.pelralia.taldania.model.po.user

import java.util.ArrayList

/**
 * 物业缴费历史-已成功缴纳-列表:账单
 */
data class UserBillPropertyBillHistory (
    val total : Int,
    val list : ArrayList<UserBillPropertyBillDetailPo>
)
