/*
 * Converts nullable refund responses into view objects, returning null for a null response and
 * filling missing text fields with empty strings. The list converter maps every entry and copies
 * total unchanged.
 */
@file:JvmName("UserBillRefundHistoryListVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserBillRefundHistoryListPo
import com.pelralia.taldania.model.po.user.UserBillRefundHistoryPo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RefundStatus

import java.util.ArrayList

fun UserBillRefundHistoryVo(resp: UserBillRefundHistoryPo?): UserBillRefundHistoryVo?
        = resp?.let {
    UserBillRefundHistoryVo(
        id = it.id ?: "",
        comment = it.comment ?: "",
        refundAmount = it.refundAmount ?: "",
        refundNumber = it.refundNumber ?: "",
        refundStatus = RefundStatus.valueOf(it.refundStatus ?: "FAIL"),
        transactionNumber = it.transactionNumber ?: "",
        amount = it.amount ?: "",
        createTime = it.createTime ?: "",
        updateTime = it.updateTime ?: "",
        payMethod = PayMethod.valueOf(it.payMethod ?: "OTHER"),
        billId = it.billId ?: ""
    )
}

fun UserBillRefundHistoryListVo(resp: UserBillRefundHistoryListPo?): UserBillRefundHistoryListVo?
        = resp?.let {
    val list = it.list.mapTo(ArrayList<UserBillRefundHistoryVo>()) { po ->
        UserBillRefundHistoryVo(po)!!
    }
    UserBillRefundHistoryListVo(
        total = it.total,
        list = list
    )
}
