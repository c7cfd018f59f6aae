/*
 * Returns the non-null LandlordBillSchemeList it receives as the same reference, unchanged.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList

/**
 * 账单方案列表：原样返回
 */
internal object LandlordBuzGetBillSchemeList2 : (LandlordBillSchemeList) -> LandlordBillSchemeList {
    override fun invoke(it: LandlordBillSchemeList): LandlordBillSchemeList = it
}
