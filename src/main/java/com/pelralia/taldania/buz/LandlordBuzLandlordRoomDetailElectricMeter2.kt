package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailElectricMeterPo

/**
 * Returns the given electric meter po unchanged, so the caller gets back exactly the instance it
 * passed in.
 */
internal object LandlordBuzLandlordRoomDetailElectricMeter2 : (LandlordRoomDetailElectricMeterPo) -> LandlordRoomDetailElectricMeterPo {
    override fun invoke(po: LandlordRoomDetailElectricMeterPo): LandlordRoomDetailElectricMeterPo {
        return po
    }
}
