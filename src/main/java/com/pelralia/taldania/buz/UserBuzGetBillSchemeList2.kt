/*
 * Passes the bill scheme list object straight back, so callers get the same instance they
 * supplied.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList

/**
 * 用戶Api-获取收费方案列表
 */
internal object UserBuzGetBillSchemeList2 : (LandlordBillSchemeList) -> LandlordBillSchemeList {

    override fun invoke(po: LandlordBillSchemeList): LandlordBillSchemeList {
        return po
    }

}
