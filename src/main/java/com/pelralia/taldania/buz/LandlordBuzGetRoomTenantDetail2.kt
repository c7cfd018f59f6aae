/*
 * Passes a non-null LandlordBillRoomDetailPo to LandlordBillRoomDetailVo and asserts the result
 * non-null with !!. A null result therefore throws NullPointerException instead of reaching
 * callers.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillRoomDetailPo
import com.pelralia.taldania.model.vo.landlord.LandlordBillRoomDetailVo

/**
 * 房间详情：转换为 LandlordBillRoomDetailVo
 */
internal object LandlordBuzGetRoomTenantDetail2 : (LandlordBillRoomDetailPo) -> LandlordBillRoomDetailVo {
    override fun invoke(it: LandlordBillRoomDetailPo): LandlordBillRoomDetailVo = LandlordBillRoomDetailVo(it)!!
}
