/*
 * Converts nullable persistence records into view objects through top-level functions named like
 * the view classes, so calls read as constructors. JvmName sets the class name Java callers see.
 * Each function returns null for null input and fills missing fields with defaults. The list
 * converter runs the row converter on each record, and the row converter runs the refund
 * converter.
 */
@file:JvmName("UserBillDeviceTransactionHistoryListVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryListPo
import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryPo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RefundStatus

/**
 * A missing status becomes FAIL. A status string matching no constant makes valueOf throw
 * IllegalArgumentException.
 */
fun RefundInfo(resp: com.pelralia.taldania.model.po.user.RefundInfo?): RefundInfo? = if (resp == null) null else RefundInfo(
    RefundStatus.valueOf(resp.refundStatus ?: "FAIL"),
    resp.refundAmount ?: "",
    resp.automate ?: false
)

/**
 * A missing payMethod becomes CASH, and missing electricity becomes "0.00". traStatus is passed
 * twice: once defaulted to an empty string, once as is.
 */
fun UserBillDeviceTransactionHistoryVo(resp: UserBillDeviceTransactionHistoryPo?): UserBillDeviceTransactionHistoryVo? =
        if (resp == null) null else UserBillDeviceTransactionHistoryVo(
            resp.id ?: "",
            resp.electricNumber ?: "",
            resp.roomId ?: "",
            resp.traType ?: "",
            resp.traTime ?: "",
            resp.traStatus ?: "",
            RefundInfo(resp.refundInfo),
            resp.traNo ?: "",
            resp.traId ?: "",
            resp.amount ?: "",
            PayMethod.valueOf(resp.payMethod ?: "CASH"),
            resp.buyElectric ?: false,
            resp.electric ?: "0.00",
            resp.createTime ?: "",
                resp.canRefund ?: false,
            resp.transformerRate,
                resp.traStatus
        )

/**
 * A null list yields an empty list. A null element makes the row converter return null, so !!
 * throws NullPointerException.
 */
fun UserBillDeviceTransactionHistoryListVo(resp: UserBillDeviceTransactionHistoryListPo?): UserBillDeviceTransactionHistoryListVo? {
    return if (resp == null) null else UserBillDeviceTransactionHistoryListVo(resp.total, arrayListOf<UserBillDeviceTransactionHistoryVo>().also {
        resp.list?.forEach { po ->
            it.add(UserBillDeviceTransactionHistoryVo(po)!!)
        }
    })
}

/**
 * Missing totals become "0", not the "0.00" used for row electricity.
 */
fun BuyElectricHistoryStatVo(resp: BuyElectricHistoryStatPo?): BuyElectricHistoryStatVo? {
    return if (resp == null) null else BuyElectricHistoryStatVo(
            resp.totalAmount ?: "0", // 总金额
            resp.totalElectric ?: "0"// 总电量
    )
}
