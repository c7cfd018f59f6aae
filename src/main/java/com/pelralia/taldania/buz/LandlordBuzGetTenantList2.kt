/*
 * Passes a possibly null LandlordTenantListPo to LandlordTenantListVo and asserts the result with
 * !!. If that result is null, a NullPointerException is thrown.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordTenantListPo
import com.pelralia.taldania.model.vo.landlord.LandlordTenantListVo

/**
 * 租客列表：转换为 LandlordTenantListVo
 */
internal object LandlordBuzGetTenantList2 : (LandlordTenantListPo?) -> LandlordTenantListVo {
    override fun invoke(po: LandlordTenantListPo?): LandlordTenantListVo = LandlordTenantListVo(po)!!
}
