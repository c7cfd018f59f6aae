package com.pelralia.taldania.model.po.user

import java.util.ArrayList

/**
 * 物业缴费历史-退款账单:账单
 */
data class UserBillRefundHistoryListPo (
    val total : Int,
    val list : ArrayList<UserBillRefundHistoryPo>
)
