package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.LandlordTransactionPo
import com.pelralia.taldania.model.po.LandlordTransactionPoWrapper

import java.util.ArrayList

/**
 * Wraps the transaction list, using its size as the total count.
 */
internal object LandlordBuzLandlordRoomDetailElectricHistory2 : (ArrayList<LandlordTransactionPo>) -> LandlordTransactionPoWrapper {
    override fun invoke(list: ArrayList<LandlordTransactionPo>): LandlordTransactionPoWrapper {
        // The count is always list.size, so an empty list gives a count of 0 with the same list.
        return LandlordTransactionPoWrapper(list.size, list)
    }
}
