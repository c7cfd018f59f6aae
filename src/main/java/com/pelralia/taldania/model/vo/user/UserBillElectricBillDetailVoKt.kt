/*
 * Turns nullable persistence objects into non-null view models: each factory returns null for a
 * null input and otherwise replaces every missing field with a fallback. JvmName gives Java
 * callers a fixed class name for these top-level functions.
 */
@file:JvmName("UserBillElectricBillDetailVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserBillElectricBillDetailPo
import com.pelralia.taldania.model.po.user.UserBillUnpaidBillPo
import com.pelralia.taldania.model.vo.PaidType
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A missing month becomes the current month as yyyyMM, using the default time zone. A missing
 * paymentType becomes PREPAID, but a present name that matches no PaidType constant makes valueOf
 * throw IllegalArgumentException.
 */
fun UserBillElectricBillDetailVo(resp: UserBillElectricBillDetailPo?): UserBillElectricBillDetailVo? {
    return resp?.let {
        UserBillElectricBillDetailVo(
            id = resp.id ?: "",
            roomId = resp.roomId ?: "",
            amount = resp.amount ?: "",
            electricUsed = resp.electricUsed ?: "",
            updateTime = resp.updateTime ?: "",
            paymentTime = resp.paymentTime ?: "",
            billStatus = resp.billStatus ?: false,
            month = resp.month ?: SimpleDateFormat("yyyyMM").format(Date()),
            deviceId = resp.deviceId ?: "",
            year = resp.year ?: 0,
            breakDate = resp.breakDate ?: "",
            paymentType = PaidType.valueOf(resp.paymentType ?: PaidType.PREPAID.name),
            propertyCompanyId = resp.propertyCompanyId ?: "",
            traNo = resp.traNo ?: ""
        )
    }
}

/**
 * Here the amount is numeric and defaults to 0f, and a missing month becomes an empty string
 * rather than the current month.
 */
fun UserBillUnpaidBillVo(resp: UserBillUnpaidBillPo?): UserBillUnpaidBillVo? {
    return resp?.let {
        UserBillUnpaidBillVo(
            id = resp.id ?: "",
            amount = resp.amount ?: 0f,
            createTime = resp.createTime ?: "",
            updateTime = resp.updateTime ?: "",
            paymentTime = resp.paymentTime ?: "",
            billStatus = resp.billStatus ?: false,
            year = resp.year ?: 0,
            month = resp.month ?: ""
        )
    }
}
