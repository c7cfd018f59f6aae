/*
 * Returns the given room detail po unchanged; the result is the same instance that was passed in.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailPo

internal object LandlordBuzLandlordRoomDetailRoom2 : (LandlordRoomDetailPo) -> LandlordRoomDetailPo {
    override fun invoke(po: LandlordRoomDetailPo): LandlordRoomDetailPo {
        return po
    }
}
