/*
 * Builds a LandlordBillOverviewVo from a nullable PO. A null PO gives null, null fees become empty
 * strings, and null counts become 0.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.LandlordBillOverviewPo

//账单概览
fun LandlordBillOverviewVo(resp: LandlordBillOverviewPo?): LandlordBillOverviewVo? {
    if (resp == null)
        return null
    return LandlordBillOverviewVo(resp.thisMonthElectricFee ?: "",
        resp.overdueFee ?: "",
        resp.userCount ?: 0,
        resp.electricMeterCount ?: 0)
}
