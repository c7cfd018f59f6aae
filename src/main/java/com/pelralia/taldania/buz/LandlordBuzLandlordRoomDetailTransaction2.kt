/*
 * Passes the transaction wrapper through unchanged, returning the same instance, so a later change
 * to it is seen by both sides.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.LandlordTransactionPoWrapper

internal object LandlordBuzLandlordRoomDetailTransaction2 : (LandlordTransactionPoWrapper) -> LandlordTransactionPoWrapper {
    override fun invoke(wrapper: LandlordTransactionPoWrapper): LandlordTransactionPoWrapper {
        return wrapper
    }
}
