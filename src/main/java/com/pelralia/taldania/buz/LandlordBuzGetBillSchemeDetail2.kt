/*
 * Returns the LandlordBillSchemeUpdateParam unchanged as non-null; a null argument throws
 * NullPointerException from the !! assertion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam

/**
 * 账单方案详情：返回非空数据
 */
internal object LandlordBuzGetBillSchemeDetail2 : (LandlordBillSchemeUpdateParam?) -> LandlordBillSchemeUpdateParam {
    override fun invoke(param: LandlordBillSchemeUpdateParam?): LandlordBillSchemeUpdateParam = param!!
}
