package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordTenantListPo
import com.pelralia.taldania.model.vo.landlord.LandlordTenantListVo

/**
 * Converts the tenant list po into its view object.
 */
internal object LandlordBuzLandrlodRoomSearch2 : (LandlordTenantListPo) -> LandlordTenantListVo {
    override fun invoke(po: LandlordTenantListPo): LandlordTenantListVo {
        // Builds a view object from the po on every call; results are not cached.
        return LandlordTenantListVo(po)!!
    }
}
