/*
 * Passes a transaction wrapper through unchanged, returning the very instance it received, with no
 * copying or checks.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.LandlordTransactionPoWrapper

internal object LandlordBuzLandlordRoomDetailElectricHistory3 : (LandlordTransactionPoWrapper) -> LandlordTransactionPoWrapper {
    override fun invoke(wrapper: LandlordTransactionPoWrapper): LandlordTransactionPoWrapper {
        return wrapper
    }
}
