/*
 * Converts nullable property bill responses into view objects. The detail converter returns null
 * for a null response and replaces each missing field with an empty string, 0f, 0 or false,
 * leaving selected at false. The history converter runs each list entry through the detail
 * converter and keeps the resulting list.
 */
@file:JvmName("UserBillPropertyBillDetailVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserBillPropertyBillDetailPo
import com.pelralia.taldania.model.po.user.UserBillPropertyBillHistory

import java.util.ArrayList

fun UserBillPropertyBillDetailVo(resp: UserBillPropertyBillDetailPo?): UserBillPropertyBillDetailVo?
        = resp?.let {
    UserBillPropertyBillDetailVo(
        buildingName = resp.buildingName ?: "",
        areaName = resp.areaName ?: "",
        companyName = resp.companyName ?: "",
        communityName = resp.communityName ?: "",
        roomId = resp.roomId ?: "",
        roomNumber = resp.roomNumber ?: "",
        amount = resp.amount ?: 0f,
        createTime = resp.createTime ?: "",
        updateTime = resp.updateTime ?: "",
        paymentTime = resp.paymentTime ?: "",
        billStatus = resp.billStatus?:false,
        id = resp.id ?: "",
        month = resp.month ?: "",
        year = resp.year ?: 0,
        propertyCompanyId = resp.propertyCompanyId ?: "",
        traNo = resp.traNo?:""
    )
}

fun UserBillPropertyBillHistoryVo(resp: UserBillPropertyBillHistory?): UserBillPropertyBillHistoryVo?
        = resp?.let {
    // mapNotNullTo drops entries whose conversion gives null, while total is copied unchanged, so
    // list size can be smaller than total.
    it.list.mapNotNullTo(ArrayList<UserBillPropertyBillDetailVo>()) { po -> UserBillPropertyBillDetailVo(po) }.let { list ->
        UserBillPropertyBillHistoryVo(it.total, list)
    }
}
