/*
 * Maps landlord bill records into view objects, either one at a time or as a page whose list
 * mapper reuses the single mapper for each entry.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordBillListPo
import com.pelralia.taldania.model.po.landlord.LandlordBillPo
import com.pelralia.taldania.model.vo.RoomChargeType

import java.util.ArrayList

fun LandlordBillVo(resp: LandlordBillPo?): LandlordBillVo? {
    // Missing text becomes empty, missing numbers become 0, a missing status becomes false, and a
    // missing charge type is looked up through NONE's value.
    return if (resp == null) null else LandlordBillVo(
        id = resp.id ?: "",
        chargeType = RoomChargeType.valueOf(resp.chargeType ?: RoomChargeType.NONE.value),
        communityName = resp.communityName ?: "",
        roomId = resp.roomId ?: "",
        roomNumber = resp.roomNumber ?: "",
        amount = resp.amount ?: 0,
        electricUsed = resp.electricUsed ?: 0,
        createTime = resp.createTime ?: "",
        updateTime = resp.updateTime ?: "",
        paymentTime = resp.paymentTime ?: "",
        billStatus = resp.billStatus ?: false,
        month = resp.month ?: "",
        year = resp.year ?: 0
    )
}

fun LandlordBillListVo(resp: LandlordBillListPo?): LandlordBillListVo? {

    if (resp == null) {
        return null
    }
    val list = ArrayList<LandlordBillVo>()
    val respList: ArrayList<LandlordBillPo>? = resp.list

    // A null list gives an empty list, not null.
    respList?.let { resps ->
        for (vo in resps) {
            val respDetails = LandlordBillVo(vo)
            if (respDetails != null) {
                list.add(respDetails)
            }
        }
    }

    // Total comes from the record, not the list size, so three entries with one null and a total
    // of 10 give two bills and a total of 10.
    return LandlordBillListVo(
        total = resp.total ?: 0,
        list = list
    )
}
