/*
 * Passes a non-null LandlordBillDetailPo to LandlordBillDetailVo and asserts the result non-null
 * with !!. If that result is null, a NullPointerException is thrown.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillDetailPo
import com.pelralia.taldania.model.vo.landlord.LandlordBillDetailVo

/**
 * 账单详情：转换为 LandlordBillDetailVo
 */
internal object LandlordBuzGetElectricBillDetail2 : (LandlordBillDetailPo) -> LandlordBillDetailVo {
    override fun invoke(it: LandlordBillDetailPo): LandlordBillDetailVo = LandlordBillDetailVo(it)!!
}
