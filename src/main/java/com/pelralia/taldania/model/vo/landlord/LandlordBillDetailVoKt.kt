/*
 * Builds a LandlordBillDetailVo from a nullable PO. A null PO gives null, and each null field
 * becomes an empty string, false or 0.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordBillDetailPo

fun LandlordBillDetailVo(resp: LandlordBillDetailPo?): LandlordBillDetailVo? {
    if (resp == null)
        return null
    // The arguments are positional, so their order must match the constructor's order.
    return LandlordBillDetailVo(
        resp.electricUsed ?: "",
        resp.communityName ?: "",
        resp.roomNumber ?: "",
        resp.id ?: "",
        resp.roomId ?: "",
        resp.amount ?: "",
        resp.createTime ?: "",
        resp.updateTime ?: "",
        resp.paymentTime ?: "",
        resp.billStatus ?: false,
        resp.year ?: 0,
        resp.month ?: "",
    )
}
