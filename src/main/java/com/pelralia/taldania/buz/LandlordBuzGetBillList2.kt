/*
 * Passes a possibly null LandlordBillListPo to LandlordBillListVo and asserts the result with !!.
 * If that result is null, a NullPointerException is thrown.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillListPo
import com.pelralia.taldania.model.vo.landlord.LandlordBillListVo

/**
 * 账单列表：转换为 LandlordBillListVo
 */
internal object LandlordBuzGetBillList2 : (LandlordBillListPo?) -> LandlordBillListVo {
    override fun invoke(po: LandlordBillListPo?): LandlordBillListVo = LandlordBillListVo(po)!!
}
